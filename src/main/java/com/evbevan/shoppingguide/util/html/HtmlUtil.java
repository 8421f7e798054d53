package com.evbevan.shoppingguide.util.html;

/**
 * Turns a fragment of HTML into a whole page that fits the screen's width.
 */
public class HtmlUtil {

    public static String wrapHtml(String body) {
        // The body is inserted as given, with no escaping.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + body + "</body></html>";
    }
}
