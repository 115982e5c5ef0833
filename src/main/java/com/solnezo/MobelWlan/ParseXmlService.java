package com.solnezo.MobelWlan;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the update description (version.xml): each element's text under its name, e.g.
 * &lt;update&gt;&lt;version&gt;3&lt;/version&gt;&lt;name&gt;...&lt;/name&gt;&lt;url&gt;...&lt;/url&gt;&lt;/update&gt;.
 */
public class ParseXmlService {

    public HashMap<String, String> parseXml(InputStream inStream) throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        int event = parser.getEventType();
        String name = null;
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                name = parser.getName();
            } else if (event == XmlPullParser.TEXT && name != null) {
                String text = parser.getText().trim();
                if (text.length() > 0) {
                    map.put(name, text);
                }
            } else if (event == XmlPullParser.END_TAG) {
                name = null;
            }
            event = parser.next();
        }
        return map;
    }
}
