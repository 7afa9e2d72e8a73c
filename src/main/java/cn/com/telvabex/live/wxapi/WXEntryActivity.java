/*
 * Inherits all WeChat intent handling from BaseWXPayEntryActivity unchanged, under its own
 * activity class.
 */
package cn.com.telvabex.live.wxapi;

public class WXEntryActivity extends BaseWXPayEntryActivity{
}
