package oracle.toplink.publicinterface;

import java.util.Hashtable;

import oracle.toplink.queryframework.DatabaseQuery;

/**
 * INTERNAL:
 * Holds a descriptor's named queries and its does-exist check.
 */
public class DescriptorQueryManager {
    protected boolean shouldCheckCacheForDoesExist;
    /** Named queries keyed by name. */
    protected Hashtable queries = new Hashtable();

    public boolean shouldCheckCacheForDoesExist() {
        return shouldCheckCacheForDoesExist;
    }

    public void checkCacheForDoesExist() {
        shouldCheckCacheForDoesExist = true;
    }

    public Hashtable getQueries() {
        return queries;
    }

    public void addQuery(DatabaseQuery query) {
        queries.put(query.getName(), query);
    }
}
