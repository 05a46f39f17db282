/*
 * Writes XML text by hand through a Writer in the given encoding. Calls must nest: each
 * startElement needs a matching endElement, and attributes must follow their startElement before
 * any text or child, because the open start tag is the only state kept. Write errors become
 * unchecked RuntimeExceptions carrying only the message text.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * Writes XML to a stream. A start tag stays open for attributes until content, an end or a flush
 * follows; an element with no content is closed as an empty tag. Namespaces are not used.
 */
public final class XmlWriter {
    private Writer out;
    private boolean tagOpen = false;

    /**
     * Must be called before any other method; every write goes through the writer made here.
     */
    public final void open(OutputStream stream, String encoding) throws UnsupportedEncodingException {
        out = new OutputStreamWriter(stream, encoding);
    }

    public final void startElement(String namespace, String name) {
        closeTag();
        write("<" + name);
        tagOpen = true;
    }

    public final void attribute(String namespace, String name, String value) {
        // Written straight out with no state check; the value always goes in double quotes, and
        // escape turns any double quote in it into &quot;.
        write(" " + name + "=\"" + escape(value) + "\"");
    }

    public final void text(String text) {
        closeTag();
        write(escape(text));
    }

    public final void endElement(String namespace, String name) {
        // For example startElement a, attribute x="1&2", endElement a gives <a x="1&amp;2"/>; with
        // text "hi" before the end it gives <a x="1&amp;2">hi</a>.
        if (tagOpen) {
            write("/>");
            tagOpen = false;
        } else {
            write("</" + name + ">");
        }
    }

    /**
     * A start tag that is still open goes out whole, and stays open as an element.
     */
    public final void flush() {
        closeTag();
        try {
            out.flush();
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private void closeTag() {
        if (tagOpen) {
            write(">");
            tagOpen = false;
        }
    }

    private void write(String s) {
        try {
            out.write(s);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    private static String escape(String s) {
        // Each of & < > " becomes its entity; all other characters pass unchanged.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
