/*
 * After the first handleTag call installs HandlerWrapper as the XML reader's content handler,
 * every start and end element goes to the caller's TagHandler first, with its attributes, and only
 * unclaimed tags are passed to Html's own handler; all other SAX events pass straight through.
 * Each fromHtml call makes a new wrapper, which keeps the Editable and Html's handler for that one
 * parse.
 */
package com.lorbenix.europeangas.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml with a tag handler that sees every tag with its attributes, before Html does.
 */
public class HtmlTagUtils {

    public interface TagHandler {
        /** Returns true when the tag is handled here and Html should skip it. */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    public static Spanned fromHtml(String html, TagHandler handler) {
        // Html reports only unknown tags; the leading unknown tag hands over the reader so the
        // content handler can be wrapped before the rest is parsed.
        return Html.fromHtml("<inject/>" + html, null, new HandlerWrapper(handler));
    }

    /**
     * Matches local names case-insensitively and returns the first hit; null attributes, as
     * closing tags get, or no match give null.
     */
    public static String getAttributeValue(Attributes attributes, String name) {
        if (attributes == null) {
            return null;
        }
        for (int i = 0; i < attributes.getLength(); i++) {
            if (name.equalsIgnoreCase(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    private static class HandlerWrapper implements Html.TagHandler, ContentHandler {
        private final TagHandler handler;
        /**
         * Html's own content handler, set during the first element event, so document-level events
         * before it never reach this wrapper.
         */
        private ContentHandler wrapped;
        private Editable output;

        HandlerWrapper(TagHandler handler) {
            this.handler = handler;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Only the first call swaps handlers; later calls come from Html for unclaimed unknown
            // tags and do nothing. The injected tag's closing event arrives after the swap, so the
            // caller's handler sees it as a closing inject tag with no opening.
            if (wrapped == null) {
                this.output = output;
                wrapped = xmlReader.getContentHandler();
                xmlReader.setContentHandler(this);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
            // Returning true keeps the tag from Html entirely, so Html applies none of its own
            // formatting; opening and closing are decided in separate calls.
            if (!handler.handleTag(true, localName, output, atts)) {
                wrapped.startElement(uri, localName, qName, atts);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Closing tags carry no attributes, so the handler gets null here.
            if (!handler.handleTag(false, localName, output, null)) {
                wrapped.endElement(uri, localName, qName);
            }
        }

        @Override
        public void setDocumentLocator(Locator locator) {
            wrapped.setDocumentLocator(locator);
        }

        @Override
        public void startDocument() throws SAXException {
            wrapped.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            wrapped.endDocument();
        }

        @Override
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
            wrapped.startPrefixMapping(prefix, uri);
        }

        @Override
        public void endPrefixMapping(String prefix) throws SAXException {
            wrapped.endPrefixMapping(prefix);
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            wrapped.characters(ch, start, length);
        }

        @Override
        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            wrapped.ignorableWhitespace(ch, start, length);
        }

        @Override
        public void processingInstruction(String target, String data) throws SAXException {
            wrapped.processingInstruction(target, data);
        }

        @Override
        public void skippedEntity(String name) throws SAXException {
            wrapped.skippedEntity(name);
        }
    }
}
