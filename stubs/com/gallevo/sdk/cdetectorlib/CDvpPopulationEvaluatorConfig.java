// Stand-in for the Java side (SWIG proxy) of the native detector library's population DVP
// evaluator settings; the native part is not in the sources.
package com.gallevo.sdk.cdetectorlib;

public class CDvpPopulationEvaluatorConfig {
}
