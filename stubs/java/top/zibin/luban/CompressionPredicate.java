// Stand-in for the Luban image compression library (not served): the filter deciding which paths
// get compressed.
package top.zibin.luban;

/** Returns false for a path that is to be passed on uncompressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
