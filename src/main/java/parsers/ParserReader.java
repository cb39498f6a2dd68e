/*
 * Reads one value from a source through the given header parser.
 */
package parsers;

import java.io.IOException;

public interface ParserReader {
    int read(HeaderParser parser) throws IOException;
}
