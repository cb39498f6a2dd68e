/*
 * Decodes SVG streams with AndroidSVG and turns them into PictureDrawables for Glide, so the
 * withdrawal screen's .svg images load.
 */
package app.util;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * One instance serves both steps of Glide's path, stream to SVG and SVG to drawable, so the same
 * object is registered for each.
 */
public final class SvgDecoder implements ResourceDecoder<InputStream, SVG>, ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public boolean handles(InputStream source, Options options) {
        // Claims every stream; one that is not SVG then fails in decode with an IOException, which
        // Glide treats as a failed load.
        return true;
    }

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            return new SimpleResource<>(SVG.getFromInputStream(source));
        } catch (SVGParseException e) {
            // Wrapped because decode may only throw IOException; the parse error is kept as the
            // cause.
            throw new IOException("Cannot load SVG", e);
        }
    }

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        // Renders the parsed SVG into a Picture, which PictureDrawable replays on each draw.
        return new SimpleResource<>(new PictureDrawable(toTranscode.get().renderToPicture()));
    }
}
