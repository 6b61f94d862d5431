package app.loader;

import android.content.Context;
import app.glide.GlideRequestManager;
import app.loader.request.Options;
import app.loader.request.RequestManager;

/**
 * Factory that always builds a GlideRequestManager, passing key, options, request manager and
 * context through unchanged on every call.
 */
public final class DefaultLoaderFactory
    implements app.loader.request.factory.LoaderFactory
{
    @Override
    public Loader createLoader(final ImageKey imageKey, final Options options, final RequestManager requestManager, final Context context)
    {
        return new GlideRequestManager( imageKey, options, requestManager, context );
    }
}
