package app.loader;

import android.content.Context;
import app.glide.GlideRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Factory that always builds a GlideRequestManager, passing key, options, request manager and
 * context through unchanged on every call.
 */
public final class DefaultLoaderFactory
    implements RequestManagerRetriever.RequestManagerFactory
{
    @Override
    public RequestManager build(final Glide imageKey, final Lifecycle options, final RequestManagerTreeNode requestManager, final Context context)
    {
        return new GlideRequestManager( imageKey, options, requestManager, context );
    }
}
