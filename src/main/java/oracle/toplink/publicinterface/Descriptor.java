/*
 * Holds one class's mapping metadata as plain state. Each setter or add method only records its
 * argument, and each getter hands back the same field. The Vectors and query manager returned here
 * are therefore the live ones, and changing them changes the descriptor. Nothing is validated or
 * derived, so callers may set values in any order.
 */
package oracle.toplink.publicinterface;

import java.util.Vector;

import oracle.toplink.descriptors.VersionLockingPolicy;
import oracle.toplink.mappings.DatabaseMapping;

/**
 * INTERNAL:
 * Describes how a class maps to its table: mappings, keys, caching, policies and queries.
 */
public class Descriptor {
    protected Class javaClass;
    /**
     * Null until setTableNames is called, unlike the key and mapping Vectors, which start empty.
     */
    protected Vector tableNames;
    protected Vector primaryKeyFieldNames = new Vector();
    protected String sequenceNumberFieldName;
    protected String sequenceNumberName;
    protected String identityMapType;
    /**
     * Zero until setIdentityMapSize is called; the remote size behaves the same way.
     */
    protected int identityMapSize;
    protected String remoteIdentityMapType;
    protected int remoteIdentityMapSize;
    protected String alias;
    protected String copyPolicyType;
    protected String instantiationPolicyType;
    protected Vector mappings = new Vector();
    protected VersionLockingPolicy optimisticLockingPolicy;
    /**
     * Created with the descriptor and never replaced, since there is no setter; queries and the
     * does-exist flag are set on it through getQueryManager.
     */
    protected DescriptorQueryManager queryManager = new DescriptorQueryManager();

    public Class getJavaClass() {
        return javaClass;
    }

    public void setJavaClass(Class javaClass) {
        this.javaClass = javaClass;
    }

    public Vector getTableNames() {
        return tableNames;
    }

    public void setTableNames(Vector tableNames) {
        this.tableNames = tableNames;
    }

    public Vector getPrimaryKeyFieldNames() {
        return primaryKeyFieldNames;
    }

    /**
     * Appends without checking, so adding a name twice lists it twice.
     */
    public void addPrimaryKeyFieldName(String fieldName) {
        primaryKeyFieldNames.add(fieldName);
    }

    public String getSequenceNumberFieldName() {
        return sequenceNumberFieldName;
    }

    public void setSequenceNumberFieldName(String fieldName) {
        sequenceNumberFieldName = fieldName;
    }

    public String getSequenceNumberName() {
        return sequenceNumberName;
    }

    public void setSequenceNumberName(String name) {
        sequenceNumberName = name;
    }

    public String getIdentityMapType() {
        return identityMapType;
    }

    /**
     * Records only the type name "SoftCacheWeak" and builds no cache; the remote variant sets its
     * own separate field.
     */
    public void useSoftCacheWeakIdentityMap() {
        identityMapType = "SoftCacheWeak";
    }

    public int getIdentityMapSize() {
        return identityMapSize;
    }

    public void setIdentityMapSize(int size) {
        identityMapSize = size;
    }

    public String getRemoteIdentityMapType() {
        return remoteIdentityMapType;
    }

    public void useRemoteSoftCacheWeakIdentityMap() {
        remoteIdentityMapType = "SoftCacheWeak";
    }

    public int getRemoteIdentityMapSize() {
        return remoteIdentityMapSize;
    }

    public void setRemoteIdentityMapSize(int size) {
        remoteIdentityMapSize = size;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCopyPolicyType() {
        return copyPolicyType;
    }

    /**
     * Stores the policy type string as given; no policy object is built, and
     * createInstantiationPolicy does likewise.
     */
    public void createCopyPolicy(String policyType) {
        copyPolicyType = policyType;
    }

    public String getInstantiationPolicyType() {
        return instantiationPolicyType;
    }

    public void createInstantiationPolicy(String policyType) {
        instantiationPolicyType = policyType;
    }

    public Vector getMappings() {
        return mappings;
    }

    /**
     * Mappings keep the order in which they are added, and a mapping added twice appears twice.
     */
    public void addMapping(DatabaseMapping mapping) {
        mappings.add(mapping);
    }

    public VersionLockingPolicy getOptimisticLockingPolicy() {
        return optimisticLockingPolicy;
    }

    public void setOptimisticLockingPolicy(VersionLockingPolicy policy) {
        optimisticLockingPolicy = policy;
    }

    public DescriptorQueryManager getQueryManager() {
        return queryManager;
    }
}
