/*
 * Parses XML from a Reader in one pass and reports it to a Payload: element names, then each
 * attribute, then non-blank text and CDATA, then end tags. nextToken classifies the single
 * lookahead character in current into state, keeping the consumed first character in tokenChar,
 * and runStates dispatches on state until end of input. Names, text and CDATA share one char
 * buffer that doubles when full. Comments and processing instructions are skipped and no stack of
 * open elements is kept. All parse state lives in fields, so one instance handles one parse at a
 * time.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

class XmlParser {
    // Token states produced by nextToken()
    private static final int A_EMPTY_END = 5;
    private static final int A_SINGLE_QUOTE = 11;
    private static final int A_CDATA = 15;
    private static final int A_COMMENT = 13;
    private static final int A_START_TAG = 1;
    private static final int A_WHITESPACE = 6;
    private static final int A_EQUALS = 10;
    private static final int A_END_COMMENT = 14;
    private static final int A_END_TAG = 8;
    private static final int A_PROCESS = 2;
    private static final int A_DOUBLE_QUOTE = 12;
    private static final int A_PI_END = 3;
    private static final int A_END_DOC = 7;
    private static final int A_NAME = 4;
    private static final int A_TAG_CLOSE = 9;

    private int state;
    /**
     * The lookahead character, or -1 at end of input.
     */
    private int current;
    /**
     * First character of the current token, already consumed, so readName and readUntil begin
     * their result with it.
     */
    private char tokenChar;
    private Reader input;
    private Payload handler;
    /**
     * Shared by readName, readUntil and readCData; it only grows.
     */
    private char[] buffer = new char[1024];
    private boolean recording;
    private StringBuffer rawText = new StringBuffer();

    public void parse(Reader reader, Payload h) throws Exception {
        // Raw input is recorded only when DebugLog2's maximum level is 400.
        parseWithRecording(reader, h, DebugLog2.getMaxLevel() == 400);
    }

    public void parseWithRecording(Reader reader, Payload h, boolean record) throws Exception {
        recording = record;
        // Cleared on each call, so the log holds only this document's characters.
        rawText.setLength(0);
        start(reader, h);
        runStates();
        if (record) DebugLog2.log(rawText.toString(), 400);
    }

    private void runStates() throws Exception {
        // Any token not listed below, such as a name or whitespace outside a tag, is treated as
        // the start of text.
        while (state != A_END_DOC) {
            if (state == A_PROCESS) {
                skipProcessingInstruction();
            } else if (state == A_START_TAG) {
                readStartTag();
            } else if (state == A_END_TAG) {
                readEndTag();
            } else if (state == A_COMMENT) {
                skipComment();
            } else if (state == A_CDATA) {
                readCData();
            } else {
                readText();
            }
        }
    }

    private void start(Reader reader, Payload h) throws IOException {
        input = reader;
        handler = h;
        // Priming reads the first character and classifies it before the loop checks state.
        readChar();
        nextToken();
    }

    private void skipProcessingInstruction() throws IOException {
        // Tokens are consumed until the "?>" token, whatever they contain.
        expectToken(A_PROCESS);
        while (state != A_PI_END) nextToken();
        expectToken(A_PI_END);
    }

    private void skipComment() throws IOException {
        expectToken(A_COMMENT);
        while (state != A_END_COMMENT) nextToken();
        expectToken(A_END_COMMENT);
    }

    /**
     * Grows the buffer before writing when index reaches its length and returns the next free
     * index, so calls can be chained.
     */
    private int appendChar(int index, int ch) {
        if (index == buffer.length) growBuffer();
        buffer[index++] = (char) ch;
        return index;
    }

    private void readCData() throws Exception {
        // nextToken has already consumed "<![CDATA[". Text up to "]]>" or end of input is passed
        // on unchanged, even when empty; for example "a]b]]>" gives "a]b".
        int index = 0;
        boolean done = false;
        while (!done) {
            if (current == -1) done = true;
            else if (current == ']') {
                readChar();
                if (current == ']') {
                    readChar();
                    if (current == '>') {
                        readChar();
                        done = true;
                    } else {
                        // Extra ']' before "]]>" are text. A "]]" not followed by '>' is kept as
                        // text, together with the character after it.
                        while (current == ']') {
                            index = appendChar(index, ']');
                            readChar();
                        }
                        if (current == '>') {
                            readChar();
                            done = true;
                        } else {
                            index = appendChar(appendChar(appendChar(index, ']'), ']'), current);
                            readChar();
                        }
                    }
                } else {
                    index = appendChar(appendChar(index, ']'), current);
                    readChar();
                }
            } else {
                index = appendChar(index, current);
                readChar();
            }
        }
        // The following token is read before the handler call, so the parser is already positioned
        // past the section.
        nextToken();
        handler.setStatusCodeText(new String(buffer, 0, index));
    }

    private void readText() throws Exception {
        String text = readUntil('<');
        // Whitespace-only text is dropped, but other text is passed on untrimmed.
        if (text.trim().length() > 0) handler.setStatusCodeText(text);
    }

    /**
     * The result starts with tokenChar, which nextToken already consumed; when it was '&' the
     * escape is decoded without expecting another '&'. Reading stops before endMarker, which the
     * closing nextToken then classifies. With tokenChar 'a' and input "b&amp;c<", the result is
     * "ab&c".
     */
    private String readUntil(char endMarker) throws IOException {
        int index = 0;
        int bufLen = buffer.length;
        boolean escaped = tokenChar == '&';
        if (!escaped) buffer[index++] = tokenChar;
        while (current != -1 && current != endMarker) {
            if (current == '&' || escaped) {
                if (index == bufLen) {
                    growBuffer();
                    bufLen = buffer.length;
                }
                buffer[index++] = readEscape(escaped);
                escaped = false;
            } else {
                if (index == bufLen) {
                    growBuffer();
                    bufLen = buffer.length;
                }
                buffer[index++] = (char) current;
                readChar();
            }
        }
        nextToken();
        return new String(buffer, 0, index);
    }

    /**
     * Only &lt; &gt; &quot; &amp; &apos; and numeric references are decoded, and any other first
     * letter throws. After "&a", anything other than 'm' must spell "pos;".
     */
    private char readEscape(boolean alreadyConsumed) throws IOException {
        if (!alreadyConsumed) expectChar('&');
        if (current == 'l') {
            expectChar('l');
            expectChar('t');
            expectChar(';');
            return '<';
        } else if (current == 'g') {
            expectChar('g');
            expectChar('t');
            expectChar(';');
            return '>';
        } else if (current == 'q') {
            expectChar('q');
            expectChar('u');
            expectChar('o');
            expectChar('t');
            expectChar(';');
            return '\"';
        } else if (current == 'a') {
            expectChar('a');
            if (current == 'm') {
                expectChar('m');
                expectChar('p');
                expectChar(';');
                return '&';
            } else {
                expectChar('p');
                expectChar('o');
                expectChar('s');
                expectChar(';');
                return '\'';
            }
        } else if (current == '#') {
            return readNumericEntity();
        } else {
            throw new IOException(new StringBuffer().append("Invalid escape character '").append(current).append("'").toString());
        }
    }

    /**
     * Digits are collected up to ';', and an 'x' anywhere switches to base 16. For example,
     * "&#65;" gives 65 and "&#x41;" gives 0x41, both 'A'.
     */
    private char readNumericEntity() throws IOException {
        StringBuffer sb = new StringBuffer();
        int radix = 10;
        readChar();
        while (current != ';') {
            if (current == -1) throw new IOException("Unexpected end of input");
            if (current == 'x') radix = 16;
            else sb.append((char) current);
            readChar();
        }
        readChar();
        // An empty or malformed digit string makes parseInt throw NumberFormatException, and the
        // char cast keeps only the low 16 bits.
        int code = Integer.parseInt(sb.toString(), radix);
        return (char) code;
    }

    private void readStartTag() throws Exception {
        expectToken(A_START_TAG);
        String name = readName();
        // The handler gets the element name before any of its attributes.
        handler.setElementName(name);
        readAttributes();
        // For "/>" endElement follows at once, a plain '>' is consumed, and any other token is
        // left for the main loop.
        if (state == A_EMPTY_END) {
            expectToken(A_EMPTY_END);
            handler.endElement(name);
        } else if (state == A_TAG_CLOSE) {
            expectToken(A_TAG_CLOSE);
        }
    }

    private void readAttributes() throws Exception {
        skipWhitespace();
        while (state == A_NAME) {
            readAttribute();
            skipWhitespace();
        }
    }

    private void readAttribute() throws Exception {
        String name = readName();
        // Whitespace is allowed on both sides of '='.
        skipWhitespace();
        expectToken(A_EQUALS);
        skipWhitespace();
        String value = readQuotedValue();
        handler.setAttribute(name, value);
    }

    private String readQuotedValue() throws IOException {
        String value;
        if (!(state == A_SINGLE_QUOTE || state == A_DOUBLE_QUOTE)) throw new IOException("Expected quote");
        // The closing quote must be the same kind as the opening one, so the other quote character
        // may appear inside the value.
        int endToken = state;
        char endChar = tokenChar;
        expectToken(endToken);
        // If the token right after the opening quote is the closing quote, the value is empty, as
        // in x=''.
        if (state == endToken) value = "";
        else value = readUntil(endChar);
        expectToken(endToken);
        return value;
    }

    private void readEndTag() throws IOException {
        expectToken(A_END_TAG);
        String name = readName();
        // The name is reported as written, without checking it against the open element.
        handler.endElement(name);
        skipWhitespace();
        expectToken(A_TAG_CLOSE);
    }

    /**
     * Classifies one token from the lookahead. '<' opens a start tag unless followed by '?', '/'
     * or '!'. '?', '/' and '-' are names unless they form "?>", "/>" or "-->", and "<!" not
     * followed by '-' must be "<![CDATA[". For example "/x" gives a name starting with '/', and
     * "/>" gives A_EMPTY_END.
     */
    private void nextToken() throws IOException {
        if (current == -1) state = A_END_DOC;
        else if (current == '<') {
            state = A_START_TAG;
            readChar();
            if (current == '?') {
                state = A_PROCESS;
                readChar();
            } else if (current == '/') {
                state = A_END_TAG;
                readChar();
            } else if (current == '!') {
                readChar();
                if (current == '-') {
                    state = A_COMMENT;
                    expectChar('-');
                } else {
                    state = A_CDATA;
                    expectChar('[');
                    expectChar('C');
                    expectChar('D');
                    expectChar('A');
                    expectChar('T');
                    expectChar('A');
                    expectChar('[');
                }
            }
        } else if (current == '>') {
            state = A_TAG_CLOSE;
            tokenChar = (char) current;
            readChar();
        } else if (current == '?') {
            state = A_NAME;
            tokenChar = (char) current;
            readChar();
            if (current == '>') {
                state = A_PI_END;
                readChar();
            }
        } else if (current == '/') {
            state = A_NAME;
            tokenChar = (char) current;
            readChar();
            if (current == '>') {
                state = A_EMPTY_END;
                readChar();
            }
        } else if (current == '-') {
            state = A_NAME;
            tokenChar = (char) current;
            readChar();
            if (current == '-') {
                state = A_END_COMMENT;
                readChar();
                // A "--" must be followed by '>', otherwise an IOException is thrown.
                expectChar('>');
            }
        } else if (current == ' ' || current == '\n' || current == '\r' || current == '\t') {
            state = A_WHITESPACE;
            tokenChar = (char) current;
            readChar();
        } else if (current == '=') {
            state = A_EQUALS;
            tokenChar = (char) current;
            readChar();
        } else if (current == '\'') {
            state = A_SINGLE_QUOTE;
            tokenChar = (char) current;
            readChar();
        } else if (current == '\"') {
            state = A_DOUBLE_QUOTE;
            tokenChar = (char) current;
            readChar();
        } else {
            state = A_NAME;
            tokenChar = (char) current;
            readChar();
        }
    }

    /**
     * Only characters are recorded, not the -1 end marker.
     */
    private void readChar() throws IOException {
        current = input.read();
        if (current > -1) {
            if (recording) rawText.append((char) current);
        }
    }

    private void expectChar(char expected) throws IOException {
        if (current != expected)
            throw new IOException(new StringBuffer().append("Expected ").append(expected).append(" but was ").append(current).toString());
        readChar();
    }

    private void skipWhitespace() throws IOException {
        while (state == A_WHITESPACE) {
            nextToken();
        }
    }

    /**
     * The message holds the numeric A_ codes of both states.
     */
    private void expectToken(int expected) throws IOException {
        if (state != expected)
            throw new IOException(new StringBuffer().append("Expected ").append(expected).append(" was ").append(state).toString());
        nextToken();
    }

    private String readName() throws IOException {
        int index = 0;
        int bufLen = buffer.length;
        if (state != A_NAME) throw new IOException("Expected name");
        // The name begins with tokenChar, which nextToken already consumed; for "<br/>" this gives
        // "br".
        buffer[index++] = tokenChar;
        // Names end at whitespace, '=', '/', '>' or end of input.
        while (current != ' ' && current != '\t' && current != '\n' && current != '\r' && current != '=' && current != '/' && current != '>' && current != -1) {
            if (index == bufLen) {
                growBuffer();
                bufLen = buffer.length;
            }
            buffer[index++] = (char) current;
            readChar();
        }
        nextToken();
        return new String(buffer, 0, index);
    }

    private void growBuffer() {
        // Each call doubles the length, so 1024 becomes 2048, then 4096, and the old contents are
        // copied across.
        char[] newBuffer = new char[buffer.length * 2];
        System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
        buffer = newBuffer;
    }

}
