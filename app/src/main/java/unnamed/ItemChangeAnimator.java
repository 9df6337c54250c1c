/*
 * Animates RecyclerView item changes and moves by offsetting item views with translation and
 * alpha, then records each request as a MoveInfo or ChangeInfo in pending lists. Before a request
 * is queued, prepareAnimation calls endAnimation for that holder. That finishes the holder's
 * earlier queued, batched or running work, resets its view and dispatches its finish before new
 * offsets are set. endAnimation ends one holder across all lists and then calls dispatchWhenDone,
 * while endAnimations ends every holder. isRunning stays true while any of the eleven lists holds
 * an entry, so each path that finishes work must also remove its entry.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerViewInternals;

import java.util.ArrayList;

/**
 * Pending lists hold work queued by animate calls. The *List fields hold batches as lists of
 * lists. The *Animations lists hold holders whose view animations are running.
 */
public final class ItemChangeAnimator extends BaseItemAnimator {
    /**
     * Shared by all instances and filled lazily in prepareAnimation; it stays null until the first
     * animation is prepared.
     */
    public static TimeInterpolator sDefaultInterpolator;

    public boolean animationsEnabled;
    /**
     * Holds ViewHolders directly, and endAnimation matches them by equals through
     * ArrayList.remove.
     */
    public ArrayList mPendingRemovals;
    public ArrayList mPendingAdditions;
    /**
     * Holds MoveInfo entries built by animateMove; endAnimation matches them by holder identity.
     */
    public ArrayList mPendingMoves;
    /**
     * Holds ChangeInfo entries built by animateChange when the old and new holders differ.
     */
    public ArrayList mPendingChanges;
    /**
     * Each element is itself an ArrayList of ViewHolders, and an emptied inner list is removed so
     * isRunning can turn false.
     */
    public ArrayList mAdditionsList;
    /**
     * Inner lists here hold MoveInfo entries, and the inner lists of mChangesList hold ChangeInfo
     * entries.
     */
    public ArrayList mMovesList;
    public ArrayList mChangesList;
    /**
     * Holders in these four lists have view property animations running; cancelAnimations only
     * cancels them and leaves the holders listed.
     */
    public ArrayList mAddAnimations;
    public ArrayList mMoveAnimations;
    public ArrayList mRemoveAnimations;
    public ArrayList mChangeAnimations;

    /**
     * Every list starts empty, so a new instance reports isRunning false until something is
     * queued.
     */
    public ItemChangeAnimator() {
        this.mPendingRemovals = new ArrayList();
        this.mPendingAdditions = new ArrayList();
        this.mPendingMoves = new ArrayList();
        this.mPendingChanges = new ArrayList();
        this.mAdditionsList = new ArrayList();
        this.mMovesList = new ArrayList();
        this.mChangesList = new ArrayList();
        this.mAddAnimations = new ArrayList();
        this.mMoveAnimations = new ArrayList();
        this.mRemoveAnimations = new ArrayList();
        this.mChangeAnimations = new ArrayList();
    }

    /**
     * Returns true when a change or move is queued. Example: with the same holder, preInfo at left
     * 10, top 20 and postInfo at left 10, top 50 give animateMove(10, 20, 10, 50), which with no
     * existing translation sets translationY to -30 and returns true.
     */
    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX;
        int toY;
        // When newHolder.shouldIgnore() is true the target equals the start, so no offset is applied.
        if(RecyclerViewInternals.shouldIgnore(newHolder)) {
            toX = preInfo.left;
            toY = preInfo.top;
        } else {
            toX = postInfo.left;
            toY = postInfo.top;
        }

        // A holder changed in place is handled as a plain move, which returns false after
        // dispatching its finish when the positions match.
        if(oldHolder == newHolder) {
            return this.animateMove(oldHolder, fromX, fromY, toX, toY);
        } else {
            View view = oldHolder.itemView;
            // Saved because prepareAnimation calls endAnimation(), which can reset translation and alpha.
            // They are restored right after.
            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();
            float alpha = view.getAlpha();
            // Ends any queued work for the old holder, which may dispatch its finish and reset its
            // view.
            this.prepareAnimation(oldHolder);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setAlpha(alpha);
            view = newHolder.itemView;
            this.prepareAnimation(newHolder);
            // Places the new view back at the old view's drawn spot. Example: fromX 0, toX 100,
            // old translationX 10 gives translationX -90. The int cast drops any fraction.
            view.setTranslationX((float)(-(int)((float)(toX - fromX) - translationX)));
            view.setTranslationY((float)(-(int)((float)(toY - fromY) - translationY)));
            // The new view starts invisible, while the old one keeps the alpha restored above.
            view.setAlpha(0.0F);
            ArrayList pendingChanges = this.mPendingChanges;
            ChangeInfo changeInfo = new ChangeInfo();
            changeInfo.oldHolder = oldHolder;
            changeInfo.newHolder = newHolder;
            changeInfo.fromX = fromX;
            changeInfo.fromY = fromY;
            changeInfo.toX = toX;
            changeInfo.toY = toY;
            // Only queued here; no animator is started by this method.
            pendingChanges.add(changeInfo);
            return true;
        }
    }

    /**
     * Finishes one holder wherever it is queued, batched or running, resets translation or alpha
     * as each list needs, and dispatches a finish for each entry it removes or clears.
     */
    @Override
    public void endAnimation(ViewHolder holder) {
        ArrayList additionsList = this.mAdditionsList;
        ArrayList movesList = this.mMovesList;
        ArrayList changesList = this.mChangesList;
        View view = holder.itemView;
        // Stops the view's running property animation before any list is touched, so the reset
        // values written below are the ones that stay.
        view.animate().cancel();
        ArrayList pendingMoves = this.mPendingMoves;

        int i;
        // Loops run from the end so remove(i) never skips the next entry.
        for(i = pendingMoves.size() - 1; i >= 0; --i) {
            if(((MoveInfo)pendingMoves.get(i)).holder == holder) {
                view.setTranslationY((float)0);
                view.setTranslationX((float)0);
                this.dispatchAnimationFinished(holder);
                pendingMoves.remove(i);
            }
        }

        // Clears the holder from its pending ChangeInfo entries; an entry whose other side is
        // still set stays queued.
        cancelChangesFor(this.mPendingChanges, holder);
        // ArrayList.remove(Object) drops only the first equal entry and reports whether one was
        // found, so the finish is dispatched at most once here.
        if(this.mPendingRemovals.remove(holder)) {
            view.setAlpha(1.0F);
            this.dispatchAnimationFinished(holder);
        }

        if(this.mPendingAdditions.remove(holder)) {
            view.setAlpha(1.0F);
            this.dispatchAnimationFinished(holder);
        }

        ArrayList list;
        for(i = changesList.size() - 1; i >= 0; --i) {
            list = (ArrayList)changesList.get(i);
            cancelChangesFor(list, holder);
            // Empty batches are dropped so that isRunning() can become false and dispatchWhenDone can
            // finish.
            if(list.isEmpty()) {
                changesList.remove(i);
            }
        }

        for(i = movesList.size() - 1; i >= 0; --i) {
            list = (ArrayList)movesList.get(i);
            int j = list.size() - 1;

            while(true) {
                if(j < 0) {
                    break;
                }

                if(((MoveInfo)list.get(j)).holder == holder) {
                    view.setTranslationY((float)0);
                    view.setTranslationX((float)0);
                    this.dispatchAnimationFinished(holder);
                    list.remove(j);
                    if(list.isEmpty()) {
                        movesList.remove(i);
                    }
                    // Only the first matching move in each batch is ended.
                    break;
                }

                --j;
            }
        }

        // Additions are matched with remove(Object), which drops one occurrence per batch.
        for(i = additionsList.size() - 1; i >= 0; --i) {
            ArrayList additions = (ArrayList)additionsList.get(i);
            if(additions.remove(holder)) {
                view.setAlpha(1.0F);
                this.dispatchAnimationFinished(holder);
                if(additions.isEmpty()) {
                    additionsList.remove(i);
                }
            }
        }

        // These lists only forget the holder; the animate().cancel() above has already stopped its
        // view.
        this.mRemoveAnimations.remove(holder);
        this.mAddAnimations.remove(holder);
        this.mChangeAnimations.remove(holder);
        this.mMoveAnimations.remove(holder);
        // Listeners are reached only when every list is empty after the removals above.
        this.dispatchWhenDone();
    }

    /**
     * Finishes pending work first, then, only if something is still running, batched entries and
     * running animations.
     */
    @Override
    public void endAnimations() {
        ArrayList pendingChanges = this.mPendingChanges;
        ArrayList changesList = this.mChangesList;
        ArrayList additionsList = this.mAdditionsList;
        ArrayList movesList = this.mMovesList;
        ArrayList pendingAdditions = this.mPendingAdditions;
        ArrayList pendingRemovals = this.mPendingRemovals;
        ArrayList pendingMoves = this.mPendingMoves;

        int i;
        MoveInfo moveInfo;
        View view;
        // Each pending move gets zero translation and its finish before the entry is removed.
        for(i = pendingMoves.size() - 1; i >= 0; --i) {
            moveInfo = (MoveInfo)pendingMoves.get(i);
            view = moveInfo.holder.itemView;
            view.setTranslationY((float)0);
            view.setTranslationX((float)0);
            this.dispatchAnimationFinished(moveInfo.holder);
            pendingMoves.remove(i);
        }

        // Pending removals are finished with no change to their views, unlike the additions below,
        // which get alpha 1.
        for(i = pendingRemovals.size() - 1; i >= 0; --i) {
            this.dispatchAnimationFinished((ViewHolder)pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }

        for(i = pendingAdditions.size() - 1; i >= 0; --i) {
            ViewHolder holder = (ViewHolder)pendingAdditions.get(i);
            holder.itemView.setAlpha(1.0F);
            this.dispatchAnimationFinished(holder);
            pendingAdditions.remove(i);
        }

        // Ends both sides of every pending change; endChangeAnimation resets each non-null
        // holder's view and dispatches its finish.
        for(i = pendingChanges.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = (ChangeInfo)pendingChanges.get(i);
            ViewHolder holder = changeInfo.oldHolder;
            if(holder != null) {
                endChangeAnimation(changeInfo, holder);
            }

            holder = changeInfo.newHolder;
            if(holder != null) {
                endChangeAnimation(changeInfo, holder);
            }
        }

        // Entries are cleared only here, since endChangeAnimation nulls their holders but leaves
        // them in the list.
        pendingChanges.clear();
        // With the pending lists now empty, this is true only when batches or running animations
        // remain.
        if(this.isRunning()) {
            int j;
            for(i = movesList.size() - 1; i >= 0; --i) {
                ArrayList moves = (ArrayList)movesList.get(i);

                // Empties each batch from its end, and once it is empty the batch itself is
                // removed from movesList by reference.
                for(j = moves.size() - 1; j >= 0; --j) {
                    moveInfo = (MoveInfo)moves.get(j);
                    view = moveInfo.holder.itemView;
                    view.setTranslationY((float)0);
                    view.setTranslationX((float)0);
                    this.dispatchAnimationFinished(moveInfo.holder);
                    moves.remove(j);
                    if(moves.isEmpty()) {
                        movesList.remove(moves);
                    }
                }
            }

            for(i = additionsList.size() - 1; i >= 0; --i) {
                ArrayList additions = (ArrayList)additionsList.get(i);

                for(j = additions.size() - 1; j >= 0; --j) {
                    ViewHolder holder = (ViewHolder)additions.get(j);
                    holder.itemView.setAlpha(1.0F);
                    this.dispatchAnimationFinished(holder);
                    additions.remove(j);
                    if(additions.isEmpty()) {
                        additionsList.remove(additions);
                    }
                }
            }

            for(i = changesList.size() - 1; i >= 0; --i) {
                ArrayList changes = (ArrayList)changesList.get(i);

                for(j = changes.size() - 1; j >= 0; --j) {
                    ChangeInfo changeInfo = (ChangeInfo)changes.get(j);
                    ViewHolder holder = changeInfo.oldHolder;
                    if(holder != null) {
                        endChangeAnimation(changeInfo, holder);
                    }

                    holder = changeInfo.newHolder;
                    if(holder != null) {
                        endChangeAnimation(changeInfo, holder);
                    }

                    if(changes.isEmpty()) {
                        changesList.remove(changes);
                    }
                }
            }

            // Running animations are only cancelled here; the holders stay in these lists.
            cancelAnimations(this.mRemoveAnimations);
            cancelAnimations(this.mMoveAnimations);
            cancelAnimations(this.mAddAnimations);
            cancelAnimations(this.mChangeAnimations);
            ArrayList listeners = this.mFinishedListeners;
            if(listeners.size() > 0) {
                listeners.get(0).getClass();
                FinishedListenerGuard.fail();
            } else {
                listeners.clear();
            }

        }
    }

    /**
     * Empty inner batches left in the *List fields would still count here, which is why they are
     * removed as they empty.
     */
    @Override
    public boolean isRunning() {
        return !this.mPendingAdditions.isEmpty() || !this.mPendingChanges.isEmpty() || !this.mPendingMoves.isEmpty() || !this.mPendingRemovals.isEmpty() || !this.mMoveAnimations.isEmpty() || !this.mRemoveAnimations.isEmpty() || !this.mAddAnimations.isEmpty() || !this.mChangeAnimations.isEmpty() || !this.mMovesList.isEmpty() || !this.mAdditionsList.isEmpty() || !this.mChangesList.isEmpty();
    }

    /**
     * Static and independent of instance state; it walks from the end and leaves the list
     * unchanged.
     */
    public static void cancelAnimations(ArrayList holders) {
        for(int i = holders.size() - 1; i >= 0; --i) {
            ((ViewHolder)holders.get(i)).itemView.animate().cancel();
        }
    }

    /**
     * Returns false and finishes the holder at once when there is nothing to move. Otherwise it
     * queues the move and returns true.
     */
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation starts an interrupted move from where the view is drawn.
        // Example: fromX 0 with translationX 20 becomes 20; toX 100 then gives deltaX 80 and
        // translationX -80.
        fromX += (int)view.getTranslationX();
        fromY += (int)holder.itemView.getTranslationY();
        // Must come after the translation is read, because it can reset that translation to 0.
        this.prepareAnimation(holder);
        // Example: fromX 50 and toX 50 with fromY 0 and toY 0 give deltas of 0, so the holder is
        // finished at once and nothing is queued.
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if(deltaX == 0 && deltaY == 0) {
            this.dispatchAnimationFinished(holder);
            return false;
        } else {
            // Only a nonzero axis is written, and a zero axis keeps whatever translation the view
            // already has.
            if(deltaX != 0) {
                view.setTranslationX((float)(-deltaX));
            }

            if(deltaY != 0) {
                view.setTranslationY((float)(-deltaY));
            }

            ArrayList pendingMoves = this.mPendingMoves;
            MoveInfo moveInfo = new MoveInfo();
            moveInfo.holder = holder;
            moveInfo.fromX = fromX;
            moveInfo.fromY = fromY;
            moveInfo.toX = toX;
            moveInfo.toY = toY;
            pendingMoves.add(moveInfo);
            return true;
        }
    }

    /**
     * Acts only when isRunning is false; while any list holds an entry it does nothing.
     */
    public void dispatchWhenDone() {
        if(!this.isRunning()) {
            ArrayList listeners = this.mFinishedListeners;
            if(listeners.size() > 0) {
                listeners.get(0).getClass();
                FinishedListenerGuard.fail();
            } else {
                listeners.clear();
            }
        }

    }

    /**
     * A ChangeInfo that has the holder on neither side is left unchanged.
     */
    public void cancelChangesFor(ArrayList changes, ViewHolder holder) {
        // An entry is removed only once both its old and new holders have been cleared.
        for(int i = changes.size() - 1; i >= 0; --i) {
            ChangeInfo changeInfo = (ChangeInfo)changes.get(i);
            if(this.endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }

    }

    /**
     * The new side is checked first. Returns false, leaving the view alone, when the holder is on
     * neither side.
     */
    public boolean endChangeAnimation(ChangeInfo changeInfo, ViewHolder holder) {
        // Example: a ChangeInfo whose old and new holder are the same object needs two calls to
        // clear both sides, and the first call clears only newHolder.
        if(changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if(changeInfo.oldHolder != holder) {
                return false;
            }

            changeInfo.oldHolder = null;
        }

        // The view is reset to fully shown and untranslated before the finish is dispatched.
        View view = holder.itemView;
        view.setAlpha(1.0F);
        view.setTranslationX((float)0);
        view.setTranslationY((float)0);
        this.dispatchAnimationFinished(holder);
        return true;
    }

    /**
     * Sets the shared interpolator on the view's animator and then ends the holder's earlier work;
     * animateMove and animateChange call this before writing new offsets.
     */
    public void prepareAnimation(ViewHolder holder) {
        // Taken once from a fresh ValueAnimator and then shared through the static field by every
        // instance.
        if(sDefaultInterpolator == null) {
            sDefaultInterpolator = (new ValueAnimator()).getInterpolator();
        }

        holder.itemView.animate().setInterpolator(sDefaultInterpolator);
        // Ends any earlier animation for this holder before a new one is queued for it.
        this.endAnimation(holder);
    }
}
