/*
 * One image header parser in the ordered lists MiscUtilsKt walks; it hands on to a Glide parser.
 */
package parsers;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HeaderParser {
    private final ImageHeaderParser parser;

    public HeaderParser(ImageHeaderParser parser) {
        this.parser = parser;
    }

    public ImageHeaderParser.ImageType typeFromBuffer(ByteBuffer buffer) throws IOException {
        return parser.getType(buffer);
    }

    public ImageHeaderParser.ImageType typeFromStream(InputStream stream) throws IOException {
        return parser.getType(stream);
    }

    public int orientationFromStream(InputStream stream, ArrayPool pool) throws IOException {
        return parser.getOrientation(stream, pool);
    }
}
