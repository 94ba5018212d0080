/*
 * Runs a tags post-processor over a tag map and returns the processor's result, using the overload
 * that takes only the tags.
 */
package tracing;

import com.datadog.trace.core.DDSpanContext;
import com.datadog.trace.core.tagprocessor.TagsPostProcessor;

import java.util.Map;

public abstract class TagsPostProcessing {
  public static Map processTags(TagsPostProcessor tagsPostProcessor, Map tags, DDSpanContext spanContext) {
      return tagsPostProcessor.processTags(tags);
  }
}
