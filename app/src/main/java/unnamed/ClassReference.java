/*
 * Wraps a Java Class and answers Kotlin-style reflection questions about it without full Kotlin
 * reflection: qualified and simple names, instance checks, equality and a string form. The static
 * TYPE_IDS map links each FunctionN interface to its arity, so isInstance can use a function-arity
 * check for those types instead of a plain class check. Arrays of primitives get a Kotlin name
 * with an Array suffix, and other arrays fall back to a generic Array name. Primitive classes are
 * boxed before instance checks and comparisons, so references to int and Integer count as equal.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class ClassReference implements ClassBasedDeclarationContainer {
    /**
     * Keys are the classes Function0 to Function22, and each value is that class's position in the
     * list.
     */
    public static final Map TYPE_IDS;
    public final Class type;

    // Indexes the function types in order, so isInstance can check them by that index.
    static {
        // Order matters: the position becomes the number passed to isFunctionOfArity. Function2
        // sits at 2 and Function22 at 22.
        Iterable iterable = CollectionsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class,
                Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class,
                Function10.class, Function11.class, Function12.class, Function13.class, Function14.class,
                Function15.class, Function16.class, Function17.class, Function18.class, Function19.class,
                Function20.class, Function21.class, Function22.class});
        // Sized from the list, or 10 when the size is unknown; here the list is a collection of 23
        // entries.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object o : iterable) {
            int next = i + 1;
            // i only goes negative after int overflow, which would need more entries than
            // Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Class cls = (Class) o;
            Integer index = i;
            list.add(new Pair(cls, index));
            i = next;
        }
        TYPE_IDS = MapsKt.toMap(list);
    }

    public ClassReference(Class cls) {
        this.type = cls;
    }

    public final Class getType() {
        return this.type;
    }

    public final String getQualifiedName() {
        Class cls = this.type;
        // Anonymous and local classes have no qualified name, so null is returned for them.
        if (cls.isAnonymousClass() || cls.isLocalClass()) {
            return null;
        }
        if (!cls.isArray()) {
            String str = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(cls);
            // The Kotlin name mapping is tried first, and classes it does not know fall back to
            // the Java canonical name.
            return str == null ? cls.getCanonicalName() : str;
        }
        Class<?> componentType = cls.getComponentType();
        String str2 = null;
        // Only primitive component types get a specific name: int[] becomes kotlin.IntArray when
        // the mapping gives kotlin.Int. Object arrays, and primitives with no mapping, report
        // kotlin.Array.
        if (componentType.isPrimitive()) {
            String name = kotlin.jvm.internal.ClassReference.Companion.getClassQualifiedName(componentType);
            if (name != null) {
                str2 = name.concat("Array");
            }
        }
        return str2 == null ? "kotlin.Array" : str2;
    }

    public final String getSimpleName() {
        Class cls = this.type;
        if (cls.isAnonymousClass()) {
            return null;
        }
        // A local class's simple name can carry the enclosing method or constructor name followed
        // by $, so only the part after that prefix is kept, and the whole name is kept when the
        // prefix is absent.
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringsKt.substringAfter(simpleName, enclosingMethod.getName() + '$', simpleName);
            }
            Constructor<?> enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + '$', simpleName);
            }
            // With neither an enclosing method nor a constructor, everything after the first $ is
            // kept; for example, A$B gives B.
            int dollarIndex = StringsKt.indexOf(simpleName, '$', 0, false);
            if (dollarIndex == -1) {
                return simpleName;
            }
            return simpleName.substring(dollarIndex + 1, simpleName.length());
        }
        if (!cls.isArray()) {
            String str = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(cls);
            return str == null ? cls.getSimpleName() : str;
        }
        Class<?> componentType = cls.getComponentType();
        String str2 = null;
        if (componentType.isPrimitive()) {
            String name = kotlin.jvm.internal.ClassReference.Companion.getClassSimpleName(componentType);
            if (name != null) {
                str2 = name.concat("Array");
            }
        }
        return str2 == null ? "Array" : str2;
    }

    /**
     * Function types are matched by arity through TypeIntrinsics, so a Function2 reference accepts
     * any two-argument function whatever its class.
     */
    public final boolean isInstance(Object obj) {
        Class cls = this.type;
        Map map = TYPE_IDS;
        Integer num = (Integer) map.get(cls);
        if (num != null) {
            return TypeIntrinsics.isFunctionOfArity(obj, num.intValue());
        }
        if (cls.isPrimitive()) {
            // Class.isInstance is false for every primitive class, so the boxed type is used
            // instead; int becomes Integer.
            cls = JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(cls));
        }
        return cls.isInstance(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode both go through getJavaObjectType, so they stay consistent.
        return (obj instanceof ClassReference) && JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(this.type)).equals(JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(((ClassReference) obj).type)));
    }

    @Override
    public final int hashCode() {
        return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(this.type)).hashCode();
    }

    @Override
    public final String toString() {
        // Names the Java class and notes that full Kotlin reflection is absent.
        return this.type.toString() + " (Kotlin reflection is not available)";
    }
}
