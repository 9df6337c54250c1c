/*
 * Reads the Motion styleable attributes of a view from XML into public fields. ATTR_MAP turns each
 * styleable index into a case number, and readAttributes walks only the indices present in the
 * TypedArray, switching on that case to fill the matching field. Calling readAttributes again with
 * another AttributeSet overwrites only the fields whose attributes that set names.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.widget.R;

public final class ViewAttributes {
    public String mQuantizeInterpolatorString;
    public int mQuantizeMotionSteps;
    public float mMotionStagger;
    public int mPathMotionArc;
    public float mPathRotate;
    public float mQuantizeMotionPhase;
    public int mAnimateRelativeTo;
    public int mAnimateCircleAngleTo;
    /**
     * Set from a reference, or from a string that contains '/' after its first character.
     * Otherwise it keeps its earlier value, which starts at 0.
     */
    public int mQuantizeInterpolatorID;
    // Maps styleable indices to the cases handled in readAttributes.
    public static final SparseIntArray ATTR_MAP = new SparseIntArray();

    static {
        // Keys are styleable indices and values are case numbers. An unlisted index reads as 0 and
        // falls to default.
        ATTR_MAP.append(3, 1);
        ATTR_MAP.append(5, 2);
        ATTR_MAP.append(9, 3);
        // Keys are appended out of ascending order here, as 2 follows 9. SparseIntArray.append
        // then inserts in sorted position, so lookups still work.
        ATTR_MAP.append(2, 4);
        ATTR_MAP.append(1, 5);
        ATTR_MAP.append(0, 6);
        ATTR_MAP.append(4, 7);
        ATTR_MAP.append(8, 8);
        ATTR_MAP.append(7, 9);
        ATTR_MAP.append(6, 10);
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.Motion);
        int indexCount = typedArrayObtainStyledAttributes.getIndexCount();
        // Only attributes actually set are visited. The others keep the field's current value,
        // which is also each getter's default.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArrayObtainStyledAttributes.getIndex(i);
            // For example, styleable index 6 maps to case 10 and index 9 maps to case 3.
            switch (ATTR_MAP.get(index)) {
                case 1:
                    this.mPathRotate = typedArrayObtainStyledAttributes.getFloat(index, this.mPathRotate);
                    break;
                case 2:
                    this.mPathMotionArc = typedArrayObtainStyledAttributes.getInt(index, this.mPathMotionArc);
                    break;
                case 3:
                    // Type 3 is a string value. Other types are read as an integer index into the
                    // named easing list.
                    if (typedArrayObtainStyledAttributes.peekValue(index).type == 3) {
                        typedArrayObtainStyledAttributes.getString(index);
                    } else {
                        // An integer outside the bounds of NAMED_EASING throws
                        // ArrayIndexOutOfBoundsException.
                        String s = Easing.NAMED_EASING[typedArrayObtainStyledAttributes.getInteger(index, 0)];
                    }
                    break;
                case 4:
                    typedArrayObtainStyledAttributes.getInt(index, 0);
                    break;
                case 5:
                    this.mAnimateRelativeTo = StyleHelper.getIdOrValue(typedArrayObtainStyledAttributes, index, this.mAnimateRelativeTo);
                    break;
                case 6:
                    this.mAnimateCircleAngleTo = typedArrayObtainStyledAttributes.getInteger(index, this.mAnimateCircleAngleTo);
                    break;
                case 7:
                    this.mMotionStagger = typedArrayObtainStyledAttributes.getFloat(index, this.mMotionStagger);
                    break;
                case 8:
                    this.mQuantizeMotionSteps = typedArrayObtainStyledAttributes.getInteger(index, this.mQuantizeMotionSteps);
                    break;
                case 9:
                    this.mQuantizeMotionPhase = typedArrayObtainStyledAttributes.getFloat(index, this.mQuantizeMotionPhase);
                    break;
                case 10:
                    int type = typedArrayObtainStyledAttributes.peekValue(index).type;
                    // Type 1 is a reference and is read directly as a resource id.
                    if (type == 1) {
                        // If the value cannot be resolved, getResourceId falls back to -1, not to
                        // the old field value.
                        this.mQuantizeInterpolatorID = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                    } else if (type == 3) {
                        this.mQuantizeInterpolatorString = typedArrayObtainStyledAttributes.getString(index);
                        // A '/' at index 0 does not count: 'a/b' has it at 1 and reads a resource
                        // id, while '/b' gives 0 and keeps only the string.
                        if (this.mQuantizeInterpolatorString.indexOf("/") > 0) {
                            this.mQuantizeInterpolatorID = typedArrayObtainStyledAttributes.getResourceId(index, -1);
                        }
                    } else {
                        typedArrayObtainStyledAttributes.getInteger(index, this.mQuantizeInterpolatorID);
                    }
                    break;
                default:
                    break;
            }
        }
        // The TypedArray must not be used after recycle.
        typedArrayObtainStyledAttributes.recycle();
    }
}
