/*
 * Reads the orientation from a marked stream and resets the stream after each parser, so every
 * parser sees it from the mark.
 */
package readers;

import java.io.IOException;
import java.io.InputStream;

import parsers.HeaderParser;
import parsers.ParserReader;
import pools.BytePool;

public final class SourceReader implements ParserReader {
    public final InputStream stream;
    public final int kind;
    public final BytePool pool;

    public SourceReader(InputStream stream, int kind, BytePool pool) {
        this.stream = stream;
        this.kind = kind;
        this.pool = pool;
    }

    @Override
    public int read(HeaderParser parser) throws IOException {
        try {
            return parser.orientationFromStream(stream, pool);
        } finally {
            stream.reset();
        }
    }
}
