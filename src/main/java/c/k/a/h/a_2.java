package c.k.a.h;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class a_2 {

    // Looks up UTF-8 when the class loads; the result is not kept.
    static {
        Charset.forName("UTF-8");
    }

    /**
     * Returns a read-only list over a copy of the array, so later writes to the caller's array
     * never show through.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> a(T... array){
        return Collections.unmodifiableList(
           Arrays.asList(array.clone())
        );
    }

}
