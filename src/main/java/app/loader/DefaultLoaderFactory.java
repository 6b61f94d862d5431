package app.loader;

import android.content.Context;
import app.glide.GlideRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Factory that always builds a GlideRequestManager, passing Glide, lifecycle, tree node and
 * context through unchanged on every call.
 */
public final class DefaultLoaderFactory
    implements RequestManagerRetriever.RequestManagerFactory
{
    @Override
    public RequestManager build(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context)
    {
        return new GlideRequestManager( glide, lifecycle, treeNode, context );
    }
}
