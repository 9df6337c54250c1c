/*
 * Immutable search state made of the query text, the result list and a searched flag, with
 * equality and hashing based on all three. copy$default builds a new instance, and each set bit in
 * its mask keeps the source's field in place of the argument.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchUiState {
    public final String query;
    public final List results;
    public final boolean searched;

    public SearchUiState(String query, List results, boolean searched) {
        // Throws NullPointerException when results is null; query gets no such check.
        results.getClass();
        this.query = query;
        this.results = results;
        this.searched = searched;
    }

    /** Whether a search ran for a query that is not blank. */
    public final boolean getHasQuery() {
        // trim strips only characters up to U+0020, so a query made of non-breaking spaces still
        // counts as non-blank.
        return this.searched && !this.query.trim().isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchUiState)) {
                return false;
            }
            SearchUiState other = (SearchUiState) obj;
            if (!this.query.equals(other.query) || !Intrinsics.areEqual(this.results, other.results) || this.searched != other.searched) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: after (query hash * 31 + results hash) * 31, true adds 1231 and false adds
        // 1237.
        return Boolean.hashCode(this.searched) + ((this.results.hashCode() + (this.query.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SearchUiState(query=" + this.query + ", results=" + this.results + ", searched=" + this.searched + ")";
    }

    public static SearchUiState copy$default(SearchUiState searchUiState, String query, List results, boolean searched, int mask) {
        // Bit 1 keeps query, bit 2 keeps results and bit 4 keeps searched; e.g. mask 5 keeps query
        // and searched and takes the new results.
        if ((mask & 1) != 0) {
            query = searchUiState.query;
        }
        if ((mask & 2) != 0) {
            results = searchUiState.results;
        }
        if ((mask & 4) != 0) {
            searched = searchUiState.searched;
        }
        searchUiState.getClass();
        results.getClass();
        return new SearchUiState(query, results, searched);
    }
}
