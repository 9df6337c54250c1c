package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import java.util.ArrayList;

/**
 * Pending lists hold work queued by animate calls. The *List fields hold batches as lists of
 * lists. The *Animations lists hold holders whose view animations are running.
 */
public final class ItemChangeAnimator extends xd0 {
    public static TimeInterpolator sDefaultInterpolator;

    public boolean animationsEnabled;
    public ArrayList mPendingRemovals;
    public ArrayList mPendingAdditions;
    public ArrayList mPendingMoves;
    public ArrayList mPendingChanges;
    public ArrayList mAdditionsList;
    public ArrayList mMovesList;
    public ArrayList mChangesList;
    public ArrayList mAddAnimations;
    public ArrayList mMoveAnimations;
    public ArrayList mRemoveAnimations;
    public ArrayList mChangeAnimations;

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

    @Override
    public boolean a(ne0 oldHolder, ne0 newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        int fromX = preInfo.left;
        int fromY = preInfo.top;
        int toX;
        int toY;
        // When newHolder.n() is true the target equals the start, so no offset is applied.
        if(newHolder.n()) {
            toX = preInfo.left;
            toY = preInfo.top;
        } else {
            toX = postInfo.left;
            toY = postInfo.top;
        }

        if(oldHolder == newHolder) {
            return this.animateMove(oldHolder, fromX, fromY, toX, toY);
        } else {
            View view = oldHolder.a;
            // Saved because prepareAnimation calls d(), which can reset translation and alpha.
            // They are restored right after.
            float translationX = view.getTranslationX();
            float translationY = view.getTranslationY();
            float alpha = view.getAlpha();
            this.prepareAnimation(oldHolder);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setAlpha(alpha);
            view = newHolder.a;
            this.prepareAnimation(newHolder);
            // Places the new view back at the old view's drawn spot. Example: fromX 0, toX 100,
            // old translationX 10 gives translationX -90. The int cast drops any fraction.
            view.setTranslationX((float)(-(int)((float)(toX - fromX) - translationX)));
            view.setTranslationY((float)(-(int)((float)(toY - fromY) - translationY)));
            view.setAlpha(0.0F);
            ArrayList pendingChanges = this.mPendingChanges;
            sk changeInfo = new sk();
            changeInfo.a = oldHolder;
            changeInfo.b = newHolder;
            changeInfo.c = fromX;
            changeInfo.d = fromY;
            changeInfo.e = toX;
            changeInfo.f = toY;
            pendingChanges.add(changeInfo);
            return true;
        }
    }

    @Override
    public void d(ne0 holder) {
        ArrayList additionsList = this.mAdditionsList;
        ArrayList movesList = this.mMovesList;
        ArrayList changesList = this.mChangesList;
        View view = holder.a;
        view.animate().cancel();
        ArrayList pendingMoves = this.mPendingMoves;

        int i;
        // Loops run from the end so remove(i) never skips the next entry.
        for(i = pendingMoves.size() - 1; i >= 0; --i) {
            if(((tk)pendingMoves.get(i)).a == holder) {
                view.setTranslationY((float)0);
                view.setTranslationX((float)0);
                this.c(holder);
                pendingMoves.remove(i);
            }
        }

        cancelChangesFor(this.mPendingChanges, holder);
        if(this.mPendingRemovals.remove(holder)) {
            view.setAlpha(1.0F);
            this.c(holder);
        }

        if(this.mPendingAdditions.remove(holder)) {
            view.setAlpha(1.0F);
            this.c(holder);
        }

        ArrayList list;
        for(i = changesList.size() - 1; i >= 0; --i) {
            list = (ArrayList)changesList.get(i);
            cancelChangesFor(list, holder);
            // Empty batches are dropped so that f() can become false and dispatchWhenDone can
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

                if(((tk)list.get(j)).a == holder) {
                    view.setTranslationY((float)0);
                    view.setTranslationX((float)0);
                    this.c(holder);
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

        for(i = additionsList.size() - 1; i >= 0; --i) {
            ArrayList additions = (ArrayList)additionsList.get(i);
            if(additions.remove(holder)) {
                view.setAlpha(1.0F);
                this.c(holder);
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
        this.dispatchWhenDone();
    }

    @Override
    public void e() {
        ArrayList pendingChanges = this.mPendingChanges;
        ArrayList changesList = this.mChangesList;
        ArrayList additionsList = this.mAdditionsList;
        ArrayList movesList = this.mMovesList;
        ArrayList pendingAdditions = this.mPendingAdditions;
        ArrayList pendingRemovals = this.mPendingRemovals;
        ArrayList pendingMoves = this.mPendingMoves;

        int i;
        tk moveInfo;
        View view;
        for(i = pendingMoves.size() - 1; i >= 0; --i) {
            moveInfo = (tk)pendingMoves.get(i);
            view = moveInfo.a.a;
            view.setTranslationY((float)0);
            view.setTranslationX((float)0);
            this.c(moveInfo.a);
            pendingMoves.remove(i);
        }

        for(i = pendingRemovals.size() - 1; i >= 0; --i) {
            this.c((ne0)pendingRemovals.get(i));
            pendingRemovals.remove(i);
        }

        for(i = pendingAdditions.size() - 1; i >= 0; --i) {
            ne0 holder = (ne0)pendingAdditions.get(i);
            holder.a.setAlpha(1.0F);
            this.c(holder);
            pendingAdditions.remove(i);
        }

        for(i = pendingChanges.size() - 1; i >= 0; --i) {
            sk changeInfo = (sk)pendingChanges.get(i);
            ne0 holder = changeInfo.a;
            if(holder != null) {
                endChangeAnimation(changeInfo, holder);
            }

            holder = changeInfo.b;
            if(holder != null) {
                endChangeAnimation(changeInfo, holder);
            }
        }

        // Entries are cleared only here, since endChangeAnimation nulls their holders but leaves
        // them in the list.
        pendingChanges.clear();
        if(this.f()) {
            int j;
            for(i = movesList.size() - 1; i >= 0; --i) {
                ArrayList moves = (ArrayList)movesList.get(i);

                for(j = moves.size() - 1; j >= 0; --j) {
                    moveInfo = (tk)moves.get(j);
                    view = moveInfo.a.a;
                    view.setTranslationY((float)0);
                    view.setTranslationX((float)0);
                    this.c(moveInfo.a);
                    moves.remove(j);
                    if(moves.isEmpty()) {
                        movesList.remove(moves);
                    }
                }
            }

            for(i = additionsList.size() - 1; i >= 0; --i) {
                ArrayList additions = (ArrayList)additionsList.get(i);

                for(j = additions.size() - 1; j >= 0; --j) {
                    ne0 holder = (ne0)additions.get(j);
                    holder.a.setAlpha(1.0F);
                    this.c(holder);
                    additions.remove(j);
                    if(additions.isEmpty()) {
                        additionsList.remove(additions);
                    }
                }
            }

            for(i = changesList.size() - 1; i >= 0; --i) {
                ArrayList changes = (ArrayList)changesList.get(i);

                for(j = changes.size() - 1; j >= 0; --j) {
                    sk changeInfo = (sk)changes.get(j);
                    ne0 holder = changeInfo.a;
                    if(holder != null) {
                        endChangeAnimation(changeInfo, holder);
                    }

                    holder = changeInfo.b;
                    if(holder != null) {
                        endChangeAnimation(changeInfo, holder);
                    }

                    if(changes.isEmpty()) {
                        changesList.remove(changes);
                    }
                }
            }

            cancelAnimations(this.mRemoveAnimations);
            cancelAnimations(this.mMoveAnimations);
            cancelAnimations(this.mAddAnimations);
            cancelAnimations(this.mChangeAnimations);
            ArrayList listeners = this.b;
            if(listeners.size() > 0) {
                listeners.get(0).getClass();
                IteratorGuard.fail();
            } else {
                listeners.clear();
            }

        }
    }

    @Override
    public boolean f() {
        return !this.mPendingAdditions.isEmpty() || !this.mPendingChanges.isEmpty() || !this.mPendingMoves.isEmpty() || !this.mPendingRemovals.isEmpty() || !this.mMoveAnimations.isEmpty() || !this.mRemoveAnimations.isEmpty() || !this.mAddAnimations.isEmpty() || !this.mChangeAnimations.isEmpty() || !this.mMovesList.isEmpty() || !this.mAdditionsList.isEmpty() || !this.mChangesList.isEmpty();
    }

    public static void cancelAnimations(ArrayList holders) {
        for(int i = holders.size() - 1; i >= 0; --i) {
            ((ne0)holders.get(i)).a.animate().cancel();
        }
    }

    /**
     * Returns false and finishes the holder at once when there is nothing to move. Otherwise it
     * queues the move and returns true.
     */
    public boolean animateMove(ne0 holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.a;
        // Adding the current translation starts an interrupted move from where the view is drawn.
        // Example: fromX 0 with translationX 20 becomes 20; toX 100 then gives deltaX 80 and
        // translationX -80.
        fromX += (int)view.getTranslationX();
        fromY += (int)holder.a.getTranslationY();
        // Must come after the translation is read, because it can reset that translation to 0.
        this.prepareAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        if(deltaX == 0 && deltaY == 0) {
            this.c(holder);
            return false;
        } else {
            if(deltaX != 0) {
                view.setTranslationX((float)(-deltaX));
            }

            if(deltaY != 0) {
                view.setTranslationY((float)(-deltaY));
            }

            ArrayList pendingMoves = this.mPendingMoves;
            tk moveInfo = new tk();
            moveInfo.a = holder;
            moveInfo.b = fromX;
            moveInfo.c = fromY;
            moveInfo.d = toX;
            moveInfo.e = toY;
            pendingMoves.add(moveInfo);
            return true;
        }
    }

    public void dispatchWhenDone() {
        if(!this.f()) {
            ArrayList listeners = this.b;
            if(listeners.size() > 0) {
                listeners.get(0).getClass();
                IteratorGuard.fail();
            } else {
                listeners.clear();
            }
        }

    }

    public void cancelChangesFor(ArrayList changes, ne0 holder) {
        // An entry is removed only once both its old and new holders have been cleared.
        for(int i = changes.size() - 1; i >= 0; --i) {
            sk changeInfo = (sk)changes.get(i);
            if(this.endChangeAnimation(changeInfo, holder) && changeInfo.a == null && changeInfo.b == null) {
                changes.remove(changeInfo);
            }
        }

    }

    /**
     * The new side is checked first. Returns false, leaving the view alone, when the holder is on
     * neither side.
     */
    public boolean endChangeAnimation(sk changeInfo, ne0 holder) {
        if(changeInfo.b == holder) {
            changeInfo.b = null;
        } else {
            if(changeInfo.a != holder) {
                return false;
            }

            changeInfo.a = null;
        }

        View view = holder.a;
        view.setAlpha(1.0F);
        view.setTranslationX((float)0);
        view.setTranslationY((float)0);
        this.c(holder);
        return true;
    }

    public void prepareAnimation(ne0 holder) {
        // Taken once from a fresh ValueAnimator and then shared through the static field by every
        // instance.
        if(sDefaultInterpolator == null) {
            sDefaultInterpolator = (new ValueAnimator()).getInterpolator();
        }

        holder.a.animate().setInterpolator(sDefaultInterpolator);
        // Ends any earlier animation for this holder before a new one is queued for it.
        this.d(holder);
    }
}
