/*
 * Builds descriptors for the four example beans with DescriptorGenerator and checks keys,
 * sequencing, caching, policies, mappings, relationship keys on both ends, table columns and named
 * queries. build records each generated table's column names in tables, so table assertions only
 * see beans built earlier in the same test. JUnit gives each test a fresh instance, so tables
 * starts empty.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import static org.junit.Assert.*;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import example.DefaultMappingExample;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.tools.schemaframework.FieldDefinition;

import org.junit.Test;

public class DescriptorGeneratorTest {
    /** Employee, Dept, Project and Address, related as the example relates them. */
    EntityDescriptor[] beans = DefaultMappingExample.describeBeans();
    NamingGenerator namingGen = new NamingGenerator(new DatabasePlatform());
    /** Column names of each built table, keyed by table name. */
    Hashtable tables = new Hashtable();

    /**
     * Takes the bean at beanIndex (0 Employee, 1 Dept, 2 Project, 3 Address), builds its
     * descriptor, then records the table definition's column names in order; building a bean twice
     * overwrites its entry.
     */
    Descriptor build(int beanIndex) {
        DescriptorGenerator generator = new DescriptorGenerator(beans[beanIndex], namingGen);
        Descriptor desc = generator.buildDescriptor();
        Vector columns = new Vector();
        for (Iterator iter = generator.getTableDefinition().getFields().iterator(); iter.hasNext(); ) {
            columns.add(((FieldDefinition)iter.next()).getName());
        }
        tables.put(generator.getTableDefinition().getName(), columns);
        return desc;
    }

    /**
     * Returns the first mapping whose attribute name equals the argument, or null when none does.
     */
    static DatabaseMapping mapping(Descriptor desc, String attributeName) {
        for (Iterator iter = desc.getMappings().iterator(); iter.hasNext(); ) {
            DatabaseMapping mapping = (DatabaseMapping)iter.next();
            if (mapping.getAttributeName().equals(attributeName)) {
                return mapping;
            }
        }
        return null;
    }

    @Test
    public void buildDescriptorOfABeanWithAGeneratedKey() {
        Descriptor desc = build(2);
        assertEquals(DefaultMappingExample.ProjectBean.class, desc.getJavaClass());
        assertEquals("[PROJECT]", desc.getTableNames().toString());
        // The generated key TL_UNKNOWN_PK is both the primary key and the sequence field, numbered
        // from PROJECT_SEQ, and it is also mapped as a direct field.
        assertEquals("[TL_UNKNOWN_PK]", desc.getPrimaryKeyFieldNames().toString());
        assertEquals("TL_UNKNOWN_PK", desc.getSequenceNumberFieldName());
        assertEquals("PROJECT_SEQ", desc.getSequenceNumberName());
        // Joins the four cache settings into one string so that one assertion checks a soft cache
        // weak map of size 100, locally and remotely.
        assertEquals("SoftCacheWeak 100 SoftCacheWeak 100", desc.getIdentityMapType() + " " + desc.getIdentityMapSize() + " " + desc.getRemoteIdentityMapType() + " " + desc.getRemoteIdentityMapSize());
        assertEquals("Project constructor constructor", desc.getAlias() + " " + desc.getCopyPolicyType() + " " + desc.getInstantiationPolicyType());
        assertTrue(desc.getQueryManager().shouldCheckCacheForDoesExist());
        assertEquals("DirectToFieldMapping", mapping(desc, "title").getClass().getSimpleName());
        assertEquals("SerializedObjectMapping", mapping(desc, "budget").getClass().getSimpleName());
        assertEquals("DirectToFieldMapping", mapping(desc, "tl_unknown_pk").getClass().getSimpleName());
        assertEquals("OPTVERSION", desc.getOptimisticLockingPolicy().getWriteLockFieldName());
        // PROJECTS_ID is the foreign key of Dept's projects relationship, which only Dept
        // navigates; OPTVERSION, the version locking field, comes last.
        assertEquals("[TITLE, BUDGET, TL_UNKNOWN_PK, PROJECTS_ID, OPTVERSION]", tables.get("PROJECT").toString());
    }

    @Test
    public void relationshipColumnsStandOnceInTheRightTableAndBothEndsNameThem() {
        Descriptor employee = build(0);
        Descriptor dept = build(1);
        Descriptor project = build(2);
        // Address can't be navigated to Employee: street is its only mapping.
        assertEquals(1, build(3).getMappings().size());
        // Employee's table holds DEPT_ID and ADDRESS_ID, while the Dept and Address tables get no
        // relationship columns.
        assertEquals("[NAME, HIRED, ID, DEPT_ID, ADDRESS_ID, OPTVERSION]", tables.get("EMPLOYEE").toString());
        assertEquals("[NAME, CODE, OPTVERSION]", tables.get("DEPT").toString());
        assertEquals("[STREET, OPTVERSION]", tables.get("ADDRESS").toString());

        assertEquals("{ADDRESS_ID=STREET}", ((OneToOneMapping)mapping(employee, "address")).getSourceToTargetKeyFields().toString());
        assertEquals("{DEPT_ID=CODE}", ((OneToOneMapping)mapping(employee, "dept")).getSourceToTargetKeyFields().toString());
        // Dept's employees mapping uses the same DEPT_ID to CODE pair as Employee's dept mapping,
        // seen from the other end.
        assertEquals("{DEPT_ID=CODE}", ((OneToManyMapping)mapping(dept, "employees")).getTargetForeignKeysToSourceKeys().toString());
        // Navigable from its one end only, its columns are still in the many end's table.
        assertEquals("{PROJECTS_ID=CODE}", ((OneToManyMapping)mapping(dept, "projects")).getTargetForeignKeysToSourceKeys().toString());

        // Both ends share the relation table EMPLOYEE_PROJECT, and each end's source keys are the
        // other end's target keys.
        ManyToManyMapping projects = (ManyToManyMapping)mapping(employee, "projects");
        ManyToManyMapping members = (ManyToManyMapping)mapping(project, "members");
        assertEquals("EMPLOYEE_PROJECT", projects.getRelationTableName());
        assertEquals(projects.getRelationTableName(), members.getRelationTableName());
        assertEquals("{EMPLOYEE_ID=ID}", projects.getSourceRelationKeys().toString());
        assertEquals(projects.getSourceRelationKeys(), members.getTargetRelationKeys());
        assertEquals(projects.getTargetRelationKeys(), members.getSourceRelationKeys());
    }

    static String describe(DatabaseQuery query) {
        // Joins query class, reference class, argument types and EJB QL into one line; a query
        // without EJB QL shows null.
        return query.getClass().getSimpleName() + " " + query.getReferenceClass().getSimpleName() + " " + query.getArgumentTypes() + " " + query.getEJBQLString();
    }

    @Test
    public void queriesForFindByPrimaryKeyAndTheFinders() {
        Hashtable queries = build(0).getQueryManager().getQueries();
        // findHiredAfter becomes a ReadAllQuery and the other two become ReadObjectQuery;
        // findByPrimaryKey takes the key class as its argument and carries no EJB QL.
        assertEquals(3, queries.size());
        assertEquals("ReadObjectQuery EmployeeBean [class java.lang.Integer] null", describe((DatabaseQuery)queries.get("findByPrimaryKey")));
        assertEquals("ReadObjectQuery EmployeeBean [class java.lang.String] SELECT OBJECT(e) FROM Employee e WHERE e.name = ?1", describe((DatabaseQuery)queries.get("findByName")));
        assertEquals("ReadAllQuery EmployeeBean [class java.util.Date] SELECT OBJECT(e) FROM Employee e WHERE e.hired > ?1", describe((DatabaseQuery)queries.get("findHiredAfter")));

        // For Dept the test expects findByPrimaryKey alone.
        assertEquals("[findByPrimaryKey]", build(1).getQueryManager().getQueries().keySet().toString());
    }
}
