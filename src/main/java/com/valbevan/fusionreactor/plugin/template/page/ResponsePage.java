/*
 * Models a notification shown to the user, with a title, message text, a severity and display
 * hints, and turns it into a JSON string. The hints are where it appears, whether it is sticky, an
 * optional timeout and an optional chat event. Setters return the instance so hints can be chained
 * after construction. Static factories build the common cases: errors, warnings, successes,
 * invalid commands and exceptions, with exception-derived errors and long errors moved to the
 * sticky message location.
 */
package com.valbevan.fusionreactor.plugin.template.page;

import com.valbevan.fusionreactor.plugin.template.helper.Formatter;
import com.valbevan.fusionreactor.plugin.template.json.IJson;
import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

public class ResponsePage implements IJson {

    public enum ResponseType {
        /**
         * Each constant carries the lower-case word that toString returns and that toJSONString
         * writes as the severity.
         */
        Info("info"), Error("error"), Warning("warning"), Validation("validation"), Success("success");
        private String type;

        ResponseType(String type) {
            this.type = type;
        }


        @Override
        public String toString() {
            return type;
        }
    }


    public enum Location {
        toast,
        message
    }

    private String message;
    private String title;
    private ResponseType type;

    /**
     * Defaults: a non-sticky toast with no timeout, until a setter changes them.
     */
    private Location location = Location.toast;
    private boolean sticky = false;
    private Integer timeout;
    private String chatEvent = null;

    public ResponsePage(String title, String message, ResponseType type) {
        this.message = message;
        this.title = title;
        this.type = type;
    }

    public ResponsePage(String title, String message) {
        this(title, message, ResponseType.Info);
    }

    /**
     * Constructors without a title pass an empty title, and unless a type is given they use Info
     * severity.
     */
    public ResponsePage(String message) {
        this("", message, ResponseType.Info);
    }

    public ResponsePage(String message, ResponseType type) {
        this("", message, type);
    }

    public boolean isSuccess(){
        return this.type.equals(ResponseType.Success);
    }

    public void setType(ResponseType type) {
        this.type = type;
    }

    public ResponseType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public ResponsePage setLocation(Location location) {
        this.location = location;
        return this;
    }

    public ResponsePage setSticky(boolean sticky) {
        this.sticky = sticky;
        return this;
    }

    /**
     * This primitive overload stores only values above 3000, so setTimeout(2000) leaves the
     * previous timeout (null by default) untouched, whereas setTimeout(Integer) below accepts any
     * value, including null.
     */
    public ResponsePage setTimeout(int timeout) {
        if (timeout > 3000)
            this.timeout = timeout;

        return this;
    }

    public ResponsePage setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResponsePage setTitle(String title) {
        this.title = title;
        return this;
    }

    public ResponsePage setTimeout(Integer timeout) {
        this.timeout = timeout;
        return this;
    }

    public ResponsePage setChatEvent(String chatEvent){
        this.chatEvent = chatEvent;
        return this;
    }

    @Override
    public String toJSONString() {
        Map page = new HashMap();
        page.put("title", title);
        // The message text is written under the error key, and the type key is always the word
        // toast; the actual placement goes under location.
        page.put("error", message);
        page.put("type", "toast");
        page.put("severity", type.toString());
        page.put("location", location.toString());
        page.put("sticky", sticky);
        // The timeout and chat event are omitted when unset, and the timeout is sent as a string.
        if (timeout != null)
            page.put("timeout", timeout.toString());
        if(chatEvent != null)
            page.put(CHAT_EVENT, chatEvent);
        return SerializeJson.serialize(page).toString();
    }

    @Override
    public String toString() {
        return this.toJSONString();
    }

    public static ResponsePage invalidCommandResponse(String source) {
        return new ResponsePage("FusionReactor Internal Error (" + source + "):", "Invalid command execution", ResponseType.Error);
    }

    public static ResponsePage exceptionResponse(Throwable t) {
        StringBuilder traceString = new StringBuilder();
        // The formatter's return value becomes the title, and the text it appends to traceString
        // becomes the message body.
        String pageTitle = Formatter.stackTraceToHTMLString(t, traceString);
        ResponsePage responsePage = new ResponsePage(pageTitle, traceString.toString(), ResponseType.Error);
        responsePage.setLocation(Location.message);
        responsePage.setSticky(true);
        return responsePage;
    }

    public static ResponsePage exceptionResponse(Exception e) {
        return exceptionResponse((Throwable) e);
    }

    public static ResponsePage errorResponse(String message) {
        return errorResponse("Error", message);
    }
    public static ResponsePage errorResponse(String title, String message) {
        // A null message becomes the literal text null, so the length check below cannot fail.
        if (message == null)
            message = "null";
        ResponsePage responsePage = new ResponsePage(title, message, ResponseType.Error);
        // A message longer than 120 characters, for example one of 121 characters, is placed at
        // the message location and marked sticky instead of staying a default toast.
        if (message.length() > 120) {
            responsePage.setLocation(Location.message);
            responsePage.setSticky(true);
        }
        return responsePage;
    }

    public static ResponsePage warningResponse(String message) {
        return new ResponsePage("Warning", message, ResponseType.Warning);
    }

    public static ResponsePage successResponse(String message) {
        return new ResponsePage("Success", message, ResponseType.Success);
    }
}
