/*
 * Parses the update XML into a PhotoUrls from the text of the root's direct child elements,
 * reusing its fields: version goes to thumb, description to url, apkurl to small and must to big.
 * Other elements and text are ignored, and a later duplicate tag overwrites an earlier one. The
 * stream is closed only after parsing succeeds.
 */
package com.braneza.umanto.util;

import com.braneza.umanto.protocol.PhotoUrls;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 用来解析版本信息的XML
 */
public class VersionXmlParser {
    public static PhotoUrls parseVersionInfo(InputStream is) throws IOException , ParserConfigurationException, SAXException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder  = factory.newDocumentBuilder();
        Document doc = builder.parse(is);
        is.close();
        Element rootNode = doc.getDocumentElement();
        NodeList nodeList = rootNode.getChildNodes();
        PhotoUrls info = new PhotoUrls();
        for (int i = 0; i < nodeList.getLength(); i ++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element childNode = (Element)node;
                if ("version".equals(childNode.getNodeName())) {
                	// getFirstChild is null for an empty element such as <version/>, so
                	// getNodeValue would throw NullPointerException.
                	info.setThumb(childNode.getFirstChild().getNodeValue());
                }
                else if("description".equals(childNode.getNodeName())) {
                	info.setUrl(childNode.getFirstChild().getNodeValue());
                }
                else if ("apkurl".equals(childNode.getNodeName())) {
                	info.setSmall(childNode.getFirstChild().getNodeValue());
                }
                else if("must".equals(childNode.getNodeName())){
                	info.setBig(childNode.getFirstChild().getNodeValue());
                }
            }
        }

        return info;
    }
}
