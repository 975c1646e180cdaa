/*
 * Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson (the library is not served by a registry).
 * Written for this project from how its callers use it: new XmlToJson.Builder(xml).build().toJson().
 *
 * Conversion: the root element becomes the single key of the result. An element's attributes and
 * child elements become keys of its object; several children with the same name become a
 * JSONArray (in document order), a single one stays an object or value. An element with only
 * text becomes that text (a string); text next to attributes or children goes under "content".
 * An empty element becomes "". Values stay strings (JSONObject.getInt etc. convert them).
 */
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XmlToJson {

    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(String xml) {
        json = convert(xml);
    }

    /** The converted document; an empty object when the text is not well-formed XML. */
    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }

    private static class Tag {
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();
        final List<Tag> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        Tag(String name) {
            this.name = name;
        }
    }

    private static JSONObject convert(String xml) {
        JSONObject result = new JSONObject();
        if (xml == null) return result;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            List<Tag> stack = new ArrayList<>();
            Tag root = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        Tag tag = new Tag(parser.getName());
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            tag.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        if (stack.isEmpty()) root = tag;
                        else stack.get(stack.size() - 1).children.add(tag);
                        stack.add(tag);
                        break;
                    }
                    case XmlPullParser.TEXT:
                        if (!stack.isEmpty()) stack.get(stack.size() - 1).text.append(parser.getText());
                        break;
                    case XmlPullParser.END_TAG:
                        if (!stack.isEmpty()) stack.remove(stack.size() - 1);
                        break;
                }
                event = parser.next();
            }
            if (root != null) result.put(root.name, valueOf(root));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Object valueOf(Tag tag) throws JSONException {
        String text = tag.text.toString().trim();
        if (tag.attributes.isEmpty() && tag.children.isEmpty()) {
            return text;
        }
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> attribute : tag.attributes.entrySet()) {
            object.put(attribute.getKey(), attribute.getValue());
        }
        Map<String, List<Tag>> byName = new LinkedHashMap<>();
        for (Tag child : tag.children) {
            List<Tag> same = byName.get(child.name);
            if (same == null) {
                same = new ArrayList<>();
                byName.put(child.name, same);
            }
            same.add(child);
        }
        for (Map.Entry<String, List<Tag>> entry : byName.entrySet()) {
            List<Tag> same = entry.getValue();
            if (same.size() == 1) {
                object.put(entry.getKey(), valueOf(same.get(0)));
            } else {
                JSONArray array = new JSONArray();
                for (Tag child : same) array.put(valueOf(child));
                object.put(entry.getKey(), array);
            }
        }
        if (!text.isEmpty()) object.put(CONTENT, text);
        return object;
    }
}
