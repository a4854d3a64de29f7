package com.valbevan.fusionreactor.plugin.template.json;

import org.json.simple.JSONAware;

/**
 * These fields are used to define the json that is sent to the client.
 *
 */
public interface IJson extends JSONAware {

	/**
	 * Key under which the chat event is stored in the json.
	 */
	String CHAT_EVENT = "chatEvent";
}
