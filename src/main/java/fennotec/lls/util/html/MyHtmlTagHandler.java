package fennotec.lls.util.html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml handler for a font tag with colour and size (in px): &lt;myfont color='#ff0000'
 * size='30'&gt;text&lt;/myfont&gt;. Html itself ignores a font size.
 */
public class MyHtmlTagHandler implements Html.TagHandler {

    private final String tagName;
    private final Deque<int[]> starts = new ArrayDeque<int[]>();
    private final Deque<String[]> attrs = new ArrayDeque<String[]>();

    public MyHtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) {
            return;
        }
        if (opening) {
            starts.push(new int[]{output.length()});
            attrs.push(new String[]{attribute(xmlReader, "color"), attribute(xmlReader, "size")});
            return;
        }
        if (starts.isEmpty()) {
            return;
        }
        int start = starts.pop()[0];
        String[] a = attrs.pop();
        int end = output.length();
        if (start >= end) {
            return;
        }
        if (a[0] != null && a[0].length() > 0) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(a[0])), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (a[1] != null && a[1].length() > 0) {
            try {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(a[1].trim())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    /** Reads an attribute of the tag being opened from the parser's attribute list. */
    private static String attribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}
