package unnamed;

// Stands in for androidx.profileinstaller.DexProfileData, which is package-private.
public final class DexProfileData {
}
