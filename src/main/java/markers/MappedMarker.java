/*
 * Marks a collection as read-only unless it also carries MutableListMarker.
 */
package markers;

public interface MappedMarker {
}
