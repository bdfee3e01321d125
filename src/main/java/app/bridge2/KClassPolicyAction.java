/*
 * Packages a builder, a KClass, an execution policy, a logger and a three-argument function as a
 * one-argument callback. On each invoke, the argument and all five captured values go to a static
 * builder routine that the constructor picked once.
 */
package app.bridge2;

import com.freeletics.flowredux2.BaseBuilder;
import com.freeletics.flowredux2.ExecutionPolicy;
import com.freeletics.flowredux2.TaggedLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

/**
 * Forwards {@link #invoke(Object)} to one of two static {@link BaseBuilder} methods; the constructor used picks which.
 */
public final class KClassPolicyAction implements Function1 {
	public final int kind;
	/**
	 * This class token is handed unchanged to both routines.
	 */
	public final KClass kClass;
	public final Function3 function;
	public final BaseBuilder builder;
	public final ExecutionPolicy policy;
	public final TaggedLogger logger;

	/**
	 * Taking the logger before the function sets kind 0, so invoke calls BaseBuilder.a.
	 */
	public KClassPolicyAction(BaseBuilder baseBuilder, KClass kClass, ExecutionPolicy executionPolicy, TaggedLogger taggedLogger, Function3 function3) {
		this.kind = 0;
		this.builder = baseBuilder;
		this.kClass = kClass;
		this.policy = executionPolicy;
		this.logger = taggedLogger;
		this.function = function3;
	}

	/**
	 * Taking the function before the logger sets kind 1. Invoke sends kind 1, and any other
	 * nonzero kind, to BaseBuilder.e.
	 */
	public KClassPolicyAction(BaseBuilder baseBuilder, KClass kClass, ExecutionPolicy executionPolicy, Function3 function3, TaggedLogger taggedLogger) {
		this.kind = 1;
		this.builder = baseBuilder;
		this.kClass = kClass;
		this.policy = executionPolicy;
		this.function = function3;
		this.logger = taggedLogger;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return BaseBuilder.a(this.builder, this.kClass, this.policy, this.logger, this.function, obj);
			default:
				return BaseBuilder.e(this.builder, this.kClass, this.policy, this.logger, this.function, obj);
		}
	}
}
