package unnamed;

// Stands in for the library builder that RecordReader mode 6 creates; no caller uses that mode.
public final class ToolkitBuilder {
}
