/*
 * Holds one image request and its display options while Picasso loads it. The target is held only
 * weakly, through an ActionReference that points back to this action, so getTarget returns null
 * once the target has been collected. Subclasses report the outcome through complete and error,
 * and cancel only sets a flag that callers read through isCancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Represents a request being loaded by Picasso. */
public abstract class PicassoAction<T> {

    public final Request request;

    /**
     * A weak reference that also carries its owning action, so whoever drains the reference queue
     * can tell which action lost its target.
     */
    public static class ActionReference<M> extends WeakReference<M> {
        public final PicassoAction action;

        ActionReference(PicassoAction action, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.action = action;
        }
    }
    public final Picasso picasso;
    public final int targetWidth;
    final int targetHeight;
    final boolean noFade;
    boolean retryable;

    final int errorResId;
    final Drawable errorDrawable;
    final String key;
    final Object tag;
    boolean cancelled;

    final WeakReference<T> target;

    PicassoAction(Picasso picasso, T target, Request request, int targetWidth, int targetHeight, int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // Each action gets its own new queue, and a null target leaves this field null rather than
        // wrapping null.
        this.target = target == null ? null : new ActionReference<>(this, target, new ReferenceQueue<>());
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // The tag falls back to the action itself, so getTag is never null.
        this.tag = (tag != null ? tag : this);
    }

    abstract public void complete(Bitmap result, Picasso.LoadedFrom from);
    abstract public void error(Exception e);
    public void cancel() {
        // Only marks the action; nothing here stops a load that is already running.
        cancelled = true;
    }

    Request getRequest() {
        return request;
    }

    public T getTarget() {
        // Returns null both when no target was given and after the target has been collected.
        return target == null ? null : target.get();
    }

    public String getKey() {
        return key;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isRetryable() {
        return retryable;
    }
    int getTargetWidth(){
        return targetWidth;
    }

    int getTargetHeight() {
        return targetHeight;
    }
    public Picasso getPicasso() {
        return picasso;
    }

    Picasso.Priority getPriority() {
        // Priority is read from the request each time instead of being stored on the action.
        return request.priority;
    }

    public Object getTag() {
        return tag;
    }

}
