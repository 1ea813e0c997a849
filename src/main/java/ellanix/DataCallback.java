/*
 * Generic callback type, parameterised by D, that declares no methods.
 */
package ellanix;

public interface DataCallback<D> {
}
