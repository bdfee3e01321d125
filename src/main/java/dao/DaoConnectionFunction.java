/*
 * Binds a key string and a list into a one-argument function for database and search work. Most
 * opcodes hand the captured key and list, with a SQLiteConnection argument, to home cache, media
 * library or episode watch state DAO helpers. Opcode 5 instead passes the list and query to
 * SearchViewModel with a SearchUiState.Search argument.
 */
package dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;
import com.yy.myuko.shared.data.media.local.MediaLibraryDao_Impl;
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao_Impl;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DaoConnectionFunction implements Function1 {
    public final List list;
    public final String query;
    // Selects which lambda body invoke() runs.
    public final int opcode;

    public DaoConnectionFunction(String query, List list, int opcode) {
        this.opcode = opcode;
        this.query = query;
        this.list = list;
    }

    /**
     * This constructor always sets opcode 5, the search branch, so it builds only search updates.
     * It takes the list first, while the three-argument constructor takes the query first.
     */
    public DaoConnectionFunction(List list, String query) {
        this.opcode = 5;
        this.list = list;
        this.query = query;
    }

    @Override
    public final Object invoke(Object object) {
        int opcode = this.opcode;
        List list = this.list;
        String query = this.query;
        // Opcodes 0 to 4 reach HomeCacheDao_Impl, 6 and 7 reach MediaLibraryDao_Impl, and 5
        // reaches search. Any other value, such as 8 or -1, falls to EpisodeWatchStateDao_Impl.
        switch (opcode) {
            default: {
                return EpisodeWatchStateDao_Impl.queryByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 6: {
                return MediaLibraryDao_Impl.queryByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 7: {
                return MediaLibraryDao_Impl.deleteByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 5: {
                // This branch reads the fields directly and passes the list before the query, the
                // reverse of the DAO calls.
                return SearchViewModel.updateSearchResults(this.list, this.query, (SearchUiState.Search)object);
            }
            case 4: {
                return HomeCacheDao_Impl.deleteByKeyExceptIds(query, list, (SQLiteConnection)object);
            }
            case 3: {
                return HomeCacheDao_Impl.countByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 2: {
                return HomeCacheDao_Impl.updateByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 1: {
                return HomeCacheDao_Impl.deleteByKeyAndIds(query, list, (SQLiteConnection)object);
            }
            case 0: 
        }
        // Opcode 0 drops through its empty case to the home cache query.
        return HomeCacheDao_Impl.queryByKeyAndIds(query, list, (SQLiteConnection)object);
    }
}
