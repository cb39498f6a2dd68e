/*
 * Marks a MappedMarker collection as mutable.
 */
package markers;

public interface MutableListMarker {
}
