/*
 * Packages a builder, a flow, an execution policy, a logger and a three-argument function as a
 * one-argument callback. Each invoke passes its argument, with all five captured values, to a
 * static builder routine that the constructor chose once.
 */
package app.bridge2;

import com.freeletics.flowredux2.BaseBuilder;
import com.freeletics.flowredux2.ExecutionPolicy;
import com.freeletics.flowredux2.TaggedLogger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

/**
 * Forwards {@link #invoke(Object)} to one of two static {@link BaseBuilder} methods; the constructor used picks which.
 */
public final class FlowPolicyAction implements Function1 {
	public final int kind;
	public final Function3 function;
	public final Flow flow;
	public final BaseBuilder builder;
	public final ExecutionPolicy policy;
	public final TaggedLogger logger;

	/**
	 * Taking the logger before the function selects kind 0, which routes invoke to BaseBuilder.b.
	 */
	public FlowPolicyAction(BaseBuilder baseBuilder, Flow flow, ExecutionPolicy executionPolicy, TaggedLogger taggedLogger, Function3 function3) {
		this.kind = 0;
		this.builder = baseBuilder;
		this.flow = flow;
		this.policy = executionPolicy;
		this.logger = taggedLogger;
		this.function = function3;
	}

	/**
	 * Taking the function before the logger selects kind 1, which routes invoke to BaseBuilder.c.
	 * Both constructors store the same fields, so only kind differs between them.
	 */
	public FlowPolicyAction(BaseBuilder baseBuilder, Flow flow, ExecutionPolicy executionPolicy, Function3 function3, TaggedLogger taggedLogger) {
		this.kind = 1;
		this.builder = baseBuilder;
		this.flow = flow;
		this.policy = executionPolicy;
		this.function = function3;
		this.logger = taggedLogger;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.kind) {
			case 0:
				return BaseBuilder.b(this.builder, this.flow, this.policy, this.logger, this.function, obj);
			default:
				return BaseBuilder.c(this.builder, this.flow, this.policy, this.logger, this.function, obj);
		}
	}
}
