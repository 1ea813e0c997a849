// Stand-in for the chart library's ValueFormatter (renamed): the label drawn for a value.
package ellanix;

public interface bca {
    String a(float value);
}
