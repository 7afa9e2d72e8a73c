package cn.com.velveno.taskcenter.baseframe.mvp;

/**
 * Base of the models; each model sends its requests through ApiCreator.
 */
public abstract class BaseModel {
}
