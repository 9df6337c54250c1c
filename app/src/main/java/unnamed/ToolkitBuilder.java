package unnamed;

// Stands in for the unidentified library builder (first named Toolkit.Builder) that RecordReader mode 6 creates.
public final class ToolkitBuilder {
}
