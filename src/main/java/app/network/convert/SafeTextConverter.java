package app.network.convert;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * <p>A converter for {@link ResponseBody} which does not parse JSON but
 * rather just returns the raw data downloaded, wrapped in a {@link SafeText}.
 */
public final class SafeTextConverter implements Converter<ResponseBody, SafeText> {

    /**
     * Handles only the SafeText type; returning null lets the next factory try any other type.
     */
    public static final Converter.Factory FACTORY = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == SafeText.class) {
                return new SafeTextConverter();
            }
            return null;
        }
    };

    @Override
    public SafeText convert(ResponseBody value) throws IOException {
        // Returns null when reading the body fails, so callers must check for null.
        SafeText safeText = null;
        try {
            String html = value.string();
            safeText = new SafeText(html);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return safeText;
    }

}
