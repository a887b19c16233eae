// Stand-in for the maker's com.hw.commons XML settings item:
// <config><item name="X"><key>value</key><sub name="S"><key>value</key></sub></item></config>
package com.hw.commons.db.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;

public class XMLConfigParam {
    private final String itemName;
    private Element item; // null when the file has no such item

    public XMLConfigParam(String xmlPath, String itemName) throws Exception {
        this.itemName = itemName;
        item = find(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlPath)).getDocumentElement(), "item", itemName);
    }

    // the child element of parent with that tag (and name attribute, when given)
    private static Element find(Element parent, String tag, String name) {
        if (parent == null) return null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(tag) && (name == null || name.equals(((Element) n).getAttribute("name")))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String value(Element parent, String name) {
        Element e = find(parent, name, null);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    public String itemName() {
        return itemName;
    }

    public String itemString(String name) {
        return value(item, name);
    }

    public int itemInteger(String name) {
        return (int) number(itemString(name));
    }

    public double itemDouble(String name) {
        return number(itemString(name));
    }

    // the item's own value
    public String itemSubString(String name) {
        return itemString(name);
    }

    // a value of the item's sub-entry <sub name="subName">
    public String itemSubString(String name, String subName) {
        return value(find(item, "sub", subName), name);
    }

    public int itemSubInteger(String name, String subName) {
        return (int) number(itemSubString(name, subName));
    }

    public float itemSubFloat(String name, String subName) {
        return (float) number(itemSubString(name, subName));
    }
}
