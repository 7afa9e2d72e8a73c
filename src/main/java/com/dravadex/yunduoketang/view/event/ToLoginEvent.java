/*
 * Empty event with no fields; only its class tells receivers what happened.
 */
package com.dravadex.yunduoketang.view.event;

public class ToLoginEvent {
}
