package de.talnedex.musicnavigator.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Proxy

/**
 * An implementation of the interface T: the named methods give the answers (called with the
 * arguments), every other one stays idle: streams that never emit, completables that complete.
 */
inline fun <reified T> fake(vararg answers: Pair<String, (List<Any?>) -> Any?>): T {
    // If a name is given twice, the later answer wins.
    val byName = answers.toMap()
    // Methods without arguments get an empty list; an answer returning null falls back to the idle
    // value.
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        byName[method.name]?.invoke(args?.toList() ?: emptyList()) ?: idle(method.returnType)
    } as T
}

/**
 * Primitives need a value: a proxy returning null for a primitive type throws. Primitive types not
 * listed here still return null and throw.
 */
fun idle(type: Class<*>): Any? = when (type) {
    Observable::class.java -> Observable.never<Any>()
    Flowable::class.java -> Flowable.never<Any>()
    Single::class.java -> Single.never<Any>()
    Maybe::class.java -> Maybe.never<Any>()
    Completable::class.java -> Completable.complete()
    java.lang.Boolean.TYPE -> false
    Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    else -> null
}

/**
 * An instance of the class T whose constructor never ran, for a collaborator the tested path
 * does not use.
 */
inline fun <reified T> unbuilt(): T {
    // allocateInstance skips every constructor, so all fields keep their zero or null defaults.
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
