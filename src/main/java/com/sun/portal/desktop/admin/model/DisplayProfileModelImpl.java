/*
 * Implements the display-profile model of the browse and properties pages directly on a DOM tree
 * parsed from the stored profile text. The document is parsed once, on first use, and every query
 * walks it afresh. containerPath picks the object by descending through Channels elements, then
 * collectionPath descends through nested Collection properties. Edits change the DOM in place and
 * reach storage only when store serializes the whole tree and passes it to setDisplayProfile.
 * Interface methods that these pages do not call throw UnsupportedOperationException.
 */
package com.sun.portal.desktop.admin.model;

import com.iplanet.am.console.base.model.AMConsoleException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Display Profile Model over the stored display profile document: a DisplayProfile element with
 * Properties, Channels of Container and Channel elements (each with Properties, a Container with
 * its own Channels) and Providers. A property is a String, Integer, Boolean or Collection element
 * named by its name attribute, holding its value in its value attribute.
 */
public class DisplayProfileModelImpl extends EditDisplayProfileModelImpl
    implements DisplayProfileModel {

    /**
     * Parsed on first use by getDocument and kept for the life of this model; edits pile up here
     * until store.
     */
    private Document doc;
    /**
     * Starts at DEFAULT_CONTAINER_PATH until a page sets another path.
     */
    private String containerPath = DEFAULT_CONTAINER_PATH;
    /**
     * Null means no collection is open.
     */
    private String collectionPath;

    public DisplayProfileModelImpl(HttpServletRequest req, Map map) {
        super(req, map);
    }

    private Document getDocument() {
        if (doc == null) {
            try {
                doc = parse(getDisplayProfile());
            } catch (AMConsoleException e) {
                // A stored profile that does not parse becomes an unchecked exception, because the
                // getters that call this declare no AMConsoleException.
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return doc;
    }

    /**
     * Returns the direct element children of parent, filtered to the given tag names when any are
     * passed. A null parent gives an empty list, which lets lookups chain through missing elements
     * without null checks.
     */
    private static List<Element> children(Element parent, String... tags) {
        List<Element> list = new ArrayList<Element>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && (tags.length == 0
                        || Arrays.asList(tags).contains(n.getNodeName()))) {
                    list.add((Element)n);
                }
            }
        }
        return list;
    }

    /**
     * Returns the first child with that tag whose name attribute equals name, or simply the first
     * child with the tag when name is null; returns null if there is none or parent is null.
     */
    private static Element child(Element parent, String tag, String name) {
        for (Element e : children(parent, tag)) {
            if (name == null || name.equals(e.getAttribute("name"))) {
                return e;
            }
        }
        return null;
    }

    /**
     * Looks under the Channels child for a Container of that name first, then for a Channel, so a
     * container wins over a channel with the same name.
     */
    private static Element channel(Element parent, String name) {
        Element channels = child(parent, "Channels", null);
        Element e = child(channels, "Container", name);
        return e != null ? e : child(channels, "Channel", name);
    }

    /** The current container or channel; the DisplayProfile element at the root. */
    private Element current() {
        Element e = getDocument().getDocumentElement();
        // split takes a regular expression, so a backslash is put before the separator to match it
        // as text.
        String[] names = containerPath.split("\\" + CONTAINER_PATH_SEPARATOR);
        // Segment 0 is skipped because it stands for the DisplayProfile root itself: a path root,
        // A, B walks from the root to channel A, then to B. A missing name leaves e null, which
        // ends the loop and returns null.
        for (int i = 1; i < names.length && e != null; i++) {
            e = channel(e, names[i]);
        }
        return e;
    }

    /** The properties shown: those of the current collection, of the current object or its
     * provider. */
    private List<Element> properties(boolean isProvider) {
        Element owner = current();
        // For provider properties, the owner becomes the Provider element under the root's
        // Providers whose name is the current object's provider attribute.
        if (isProvider) {
            owner = child(child(getDocument().getDocumentElement(), "Providers", null), "Provider",
                owner.getAttribute("provider"));
        }
        Element props = child(owner, "Properties", null);
        // With collectionPath "a", separator, "b", the list is the children of Collection "b"
        // inside Collection "a" of the owner's Properties.
        if (collectionPath != null) {
            for (String name : collectionPath.split("\\" + COLLECTION_PATH_SEPARATOR)) {
                props = child(props, "Collection", name);
            }
        }
        // A missing element anywhere on the way leaves props null and so gives an empty list.
        return children(props);
    }

    public String getChannelOrContainerFromPath(String path) {
        // Returns the text after the last separator, which is the path's last segment.
        return path.substring(path.lastIndexOf(CONTAINER_PATH_SEPARATOR) +
            CONTAINER_PATH_SEPARATOR_LENGTH);
    }

    public String getParentPathFromPath(String path) {
        int i = path.lastIndexOf(CONTAINER_PATH_SEPARATOR);
        // Returns null when the path has no separator, which the pages treat as being at the top.
        return i < 0 ? null : path.substring(0, i);
    }

    public String makeNewContainerPath(String parent, String newSuffix) {
        return parent + CONTAINER_PATH_SEPARATOR + newSuffix;
    }

    public String getContainerPath() {
        return containerPath;
    }

    public void setContainerPath(String containerPath) {
        this.containerPath = containerPath;
    }

    public String getCollectionPath() {
        return collectionPath;
    }

    /**
     * Stores the path as given without checking it; a name that does not exist only leads to an
     * empty property list.
     */
    public void setCollectionPath(String collectionPath) throws AMConsoleException {
        this.collectionPath = collectionPath;
    }

    private static String[] names(List<Element> elements) {
        List<String> names = new ArrayList<String>();
        for (Element e : elements) {
            // An element without a name attribute adds an empty string, because DOM getAttribute
            // returns an empty string for a missing attribute.
            names.add(e.getAttribute("name"));
        }
        return names.toArray(new String[0]);
    }

    public String[] getContainers() {
        // Lists only the direct Container children of the current object's Channels element, in
        // document order.
        return names(children(child(current(), "Channels", null), "Container"));
    }

    public String getContainer(int idx) {
        return getContainers()[idx];
    }

    public String[] getChannels() {
        return names(children(child(current(), "Channels", null), "Channel"));
    }

    public String getChannel(int idx) {
        return getChannels()[idx];
    }

    public String[] getPropertyNames(boolean isProvider) {
        return names(properties(isProvider));
    }

    public String getPropertyName(int propertyIndex, boolean isProvider) {
        // Every indexed accessor recomputes the property list, so index i means the i-th element
        // child, in document order, at the time of the call.
        return properties(isProvider).get(propertyIndex).getAttribute("name");
    }

    public String getPropertyStringValue(int propertyIndex, boolean isProvider) {
        return properties(isProvider).get(propertyIndex).getAttribute("value");
    }

    public void setPropertyValue(int propertyIndex, Object propertyValue, boolean isProvider)
        throws AMConsoleException {
        // Values are written as toString text, so Integer 42 becomes "42" and Boolean true becomes
        // "true"; the change stays in the DOM until store.
        properties(isProvider).get(propertyIndex).setAttribute("value", propertyValue.toString());
    }

    public short getPropertyType(int propertyIndex, boolean isProvider) {
        String tag = properties(isProvider).get(propertyIndex).getNodeName();
        // The element's tag name is the type; any tag other than these four is UNKNOWN_DP.
        return tag.equals("String") ? STRING_DP : tag.equals("Integer") ? INTEGER_DP
            : tag.equals("Boolean") ? BOOLEAN_DP : tag.equals("Collection") ? COLLECTION_DP
            : UNKNOWN_DP;
    }

    public void removeProperties(int[] propertyIndexes) {
        // The list is taken once before removing, so each index refers to the original order:
        // indexes {0, 2} remove the first and the third property even after the first is gone.
        List<Element> properties = properties(false);
        for (int i : propertyIndexes) {
            properties.get(i).getParentNode().removeChild(properties.get(i));
        }
    }

    public void store() {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // The serializer's declaration is left out because XML_HEADER is put in front instead.
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter xml = new StringWriter();
            t.transform(new DOMSource(getDocument()), new StreamResult(xml));
            // setDisplayProfile parses the text again before it saves it to the service.
            setDisplayProfile(XML_HEADER + xml);
        } catch (TransformerException | AMConsoleException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * This and the operations below are not used by these pages and always throw.
     */
    public boolean isDisplayProfileRoot() {
        throw new UnsupportedOperationException();
    }

    public boolean canAddChannels() {
        throw new UnsupportedOperationException();
    }

    public String[] getParentagePath() {
        throw new UnsupportedOperationException();
    }

    public String[] getCollectionParentagePath() {
        throw new UnsupportedOperationException();
    }

    public String[] getExistingChannels() {
        throw new UnsupportedOperationException();
    }

    public String getExistingChannel(int idx) {
        throw new UnsupportedOperationException();
    }

    public String[] getAvailableChannels() {
        throw new UnsupportedOperationException();
    }

    public String getAvailableChannel(int idx) {
        throw new UnsupportedOperationException();
    }

    public String[] getSelectedChannels() {
        throw new UnsupportedOperationException();
    }

    public String getSelectedChannel(int idx) {
        throw new UnsupportedOperationException();
    }

    public void setAvailableAndSelected(String[] channelsAvailable, String[] channelsSelected) {
        throw new UnsupportedOperationException();
    }

    public void removeChannels(String[] channelPaths) {
        throw new UnsupportedOperationException();
    }

    public Object getProperty(String name, boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public void setProperty(String name, Object property, boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public Object[] getPropertyValues(boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public Object getPropertyValue(int propertyIndex, boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public void setPropertyValues(Object[] propertyValues, boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public short[] getPropertyTypes(boolean isProvider) {
        throw new UnsupportedOperationException();
    }

    public void addProperty(String name, short type, String value) {
        throw new UnsupportedOperationException();
    }

    public void removeProperties(String[] properties) {
        throw new UnsupportedOperationException();
    }

    public String[] getAvailableProviders() {
        throw new UnsupportedOperationException();
    }

    public String getProvider() {
        throw new UnsupportedOperationException();
    }

    public void addChannel(String channelOrContainerPath, String parentCollectionOrContainerPath,
        boolean applyMask, boolean isDirectly) {
        throw new UnsupportedOperationException();
    }

    public boolean showYahoo() {
        throw new UnsupportedOperationException();
    }

    public String getYahooBtnLabel() {
        throw new UnsupportedOperationException();
    }

    public Class getYahooViewBeanClass() {
        throw new UnsupportedOperationException();
    }
}
