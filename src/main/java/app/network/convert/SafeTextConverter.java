package app.network.convert;

import i.d_2;
import i.n;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * <p>A converter for {@link ResponseBody} which does not parse JSON but
 * rather just returns the raw data downloaded, wrapped in a {@link SafeText}.
 */
public final class SafeTextConverter implements d_2<ResponseBody, SafeText> {

    /**
     * Handles only the SafeText type; returning null lets the next factory try any other type.
     */
    public static final a_2 FACTORY = new a_2() {
        @Override
        public d_2<ResponseBody, ?> a(Type type, Annotation[] annotations, n retrofit) {
            if (type == SafeText.class) {
                return new SafeTextConverter();
            }
            return null;
        }
    };

    @Override
    public SafeText a(ResponseBody value) throws IOException {
        // Returns null when reading the body fails, so callers must check for null.
        SafeText safeText = null;
        try {
            String html = value.q();
            safeText = new SafeText(html);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return safeText;
    }

}
