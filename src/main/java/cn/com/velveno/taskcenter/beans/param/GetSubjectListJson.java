package cn.com.velveno.taskcenter.beans.param;

/**
 * 不需要参数，直接传空json
 */
public class GetSubjectListJson {

}
