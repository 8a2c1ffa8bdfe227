/*
 * Maps an Event to a Maybe that either emits a narrower value or completes empty when the event
 * does not apply. TypedEventTransformer does the class check, and the error, option and API-result
 * singletons pass through it before unwrapping the event's value. ResultMapTransformer builds on
 * the option transformer to run a Mapper on ResultMapEvent payloads, and ResultValueTransformer
 * keeps only its successes. A companion helper reads a type's first generic argument by
 * reflection.
 */
package app.rx

import app.event.ApiResult
import app.event.ApiResultEvent
import app.event.ClickEvent
import app.event.ErrorEvent
import app.event.Event
import app.event.EventResult
import app.event.Mapper
import app.event.OptionEvent
import app.event.OptionValue
import app.event.ResultMapEvent
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** [EventTransformer] maps an [Event] to a [Maybe] of a more specific value taken from it.
 */
abstract class EventTransformer<T> {
    /**
     * Completes empty rather than failing when the event does not match.
     */
    abstract fun transform(event: Event): Maybe<T>

    /**
     * Passes every event through unchanged, so its Maybe always emits.
     */
    object IdentityTransformer : EventTransformer<Any>() {
        override fun transform(event: Event): Maybe<Any> {
            return Maybe.just(event)
        }
    }

    class TypedEventTransformer<T : Event>(private val eventClass: Class<T>) :
        EventTransformer<T>() {
        @Suppress("UNCHECKED_CAST")
        override fun transform(event: Event): Maybe<T> {
            // The check uses the raw class, so a generic event class matches any instance whatever
            // its type argument; this check is what the unchecked cast below relies on.
            return if (eventClass.isInstance(event)) {
                Maybe.just(event as T)
            } else {
                Maybe.empty()
            }
        }
    }

    /**
     * Pairs an EventSource with a map kept in insertion order, whose keys and values may be null.
     */
    class EventCache(val source: EventSource) {
        val cache: MutableMap<Any?, Any?> = LinkedHashMap()
    }

    class ResultMapTransformer<T>(private val mapper: Mapper<T>) :
        EventTransformer<EventResult<T>>() {
        private val eventFilter: EventTransformer<OptionValue> =
            OptionEventTransformer

        /**
         * Unwraps an OptionEvent to its OptionValue, keeps only ResultMapEvent values and maps
         * their payload; any other event gives an empty Maybe.
         */
        override fun transform(event: Event): Maybe<EventResult<T>> {
            return eventFilter.transform(event)
                .filter(ResultMapEventFilter)
                .map(Function<OptionValue, EventResult<T>> { targetEvent ->
                    try {
                        // The cast relies on ResultMapEventFilter having run first, and a throw
                        // from the mapper becomes an Error result instead of an onError signal.
                        return@Function EventResult.Success(mapper.map((targetEvent as ResultMapEvent).payload))
                    } catch (error: Throwable) {
                        return@Function EventResult.Error(error)
                    }
                })
        }

        private object ResultMapEventFilter : Predicate<OptionValue> {
            override fun test(event: OptionValue): Boolean {
                return event is ResultMapEvent
            }
        }

    }

    class ResultValueTransformer<T>(private val resultTransformer: ResultMapTransformer<T>) :
        EventTransformer<T>() {
        @Suppress("UNCHECKED_CAST")
        override fun transform(event: Event): Maybe<T> {
            // Error results are dropped, so a failed mapping and a non-matching event both give an
            // empty Maybe.
            return resultTransformer.transform(event)
                .filter(SuccessEventFilter).map { (it as EventResult.Success<T>).value }
        }

        private object SuccessEventFilter : Predicate<EventResult<*>> {
            override fun test(event: EventResult<*>): Boolean {
                return event is EventResult.Success<*>
            }
        }
    }

    /**
     * Emits the ClickEvent carried by an ErrorEvent.
     */
    object ErrorEventTransformer : EventTransformer<ClickEvent>() {
        private val TYPED_FILTER =
            TypedEventTransformer<ErrorEvent<*>>(ErrorEvent::class.java)

        override fun transform(event: Event): Maybe<ClickEvent> {
            return TYPED_FILTER.transform(event).map<ClickEvent>(ErrorValueMapper)
        }

        private object ErrorValueMapper : Function<ErrorEvent<*>, ClickEvent> {
            override fun apply(event: ErrorEvent<*>): ClickEvent {
                return event.value
            }
        }
    }

    /**
     * Unwraps an OptionEvent to its OptionValue; ResultMapTransformer starts from this step.
     */
    object OptionEventTransformer : EventTransformer<OptionValue>() {
        private val TYPED_FILTER =
            TypedEventTransformer<OptionEvent<*>>(OptionEvent::class.java)

        override fun transform(event: Event): Maybe<OptionValue> {
            return TYPED_FILTER.transform(event).map<OptionValue>(OptionValueMapper)
        }

        private object OptionValueMapper :
            Function<OptionEvent<*>, OptionValue> {
            override fun apply(event: OptionEvent<*>): OptionValue {
                return event.value
            }
        }
    }

    object ApiResultEventTransformer : EventTransformer<ApiResult>() {
        private val TYPED_FILTER =
            TypedEventTransformer<ApiResultEvent<*>>(ApiResultEvent::class.java)

        override fun transform(event: Event): Maybe<ApiResult> {
            return TYPED_FILTER.transform(event).map<ApiResult>(ApiResultValueMapper)
        }

        private object ApiResultValueMapper :
            Function<ApiResultEvent<*>, ApiResult> {
            override fun apply(event: ApiResultEvent<*>): ApiResult {
                return event.value
            }
        }
    }

    companion object {
        /** Returns the first type argument of [type], or its upper bound when it is a wildcard. */
        fun getFirstTypeArgument(type: ParameterizedType): Type {
            val typeArguments = type.actualTypeArguments
            // With no type arguments this throws IllegalArgumentException instead of indexing an
            // empty array.
            if (typeArguments.isEmpty()) {
                throw IllegalArgumentException("Index 0 not in range [0,${typeArguments.size}) for $type")
            }
            var argument = typeArguments[0]
            // List<? extends Number> gives Number, while List<?> and List<? super Integer> give
            // Object, their only upper bound; a plain argument such as String in Map<String, Int>
            // is returned as is.
            if (argument is WildcardType) {
                argument = argument.upperBounds[0]
            }
            return argument
        }
    }
}
