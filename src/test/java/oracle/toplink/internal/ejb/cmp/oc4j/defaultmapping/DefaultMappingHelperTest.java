/*
 * Checks the default mapping helper in three ways: the column type it picks for a bean or key
 * class field, how a missing getter fails a descriptor build, and how key and foreign key columns
 * are named for a key class. The helper, and its naming generator over a plain DatabasePlatform,
 * serve every test of one instance.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import static org.junit.Assert.*;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import example.DefaultMappingExample;
import example.DefaultMappingExample.EmployeeBean;
import example.DefaultMappingExample.ProjectBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import oracle.toplink.exceptions.DefaultMappingException;
import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.tools.schemaframework.FieldDefinition;

import org.junit.Test;

public class DefaultMappingHelperTest {
    DefaultMappingHelper helper = new DefaultMappingHelper(new NamingGenerator(new DatabasePlatform()));

    /**
     * Only the public instance fields number and region become key columns in the test below; the
     * static count and the private hidden field are left out.
     */
    public static class OrderKey {
        public int number;
        public String region;
        public static int count;
        private long hidden;
    }

    public abstract static class OrderBean {
        public abstract int getNumber();
        public abstract String getRegion();
    }

    /**
     * Collects the names into a TreeSet so they compare sorted, whatever order the helper returns
     * them in.
     */
    static Collection names(Collection fieldDefs) {
        Collection names = new TreeSet();
        for (Iterator iter = fieldDefs.iterator(); iter.hasNext(); ) {
            names.add(((FieldDefinition)iter.next()).getName());
        }
        return names;
    }

    @Test
    public void columnTypesKeepSupportedBoxPrimitivesMapExtendedAndSerializeTheRest() {
        Hashtable cmpFieldsMap = new Hashtable();
        // With the fourth argument true the definition is flagged as primary key, and the map
        // passed in gets it keyed to the attribute name "id"; the other calls pass null for the
        // map.
        FieldDefinition id = helper.getCMPFieldDefinition(EmployeeBean.class, true, "id", true, cmpFieldsMap);
        assertEquals("ID", id.getName());
        assertEquals(Integer.class, id.getType());
        assertTrue(id.isPrimaryKey());
        assertEquals("id", cmpFieldsMap.get(id));
        assertEquals(String.class, helper.getCMPFieldDefinition(EmployeeBean.class, true, "name", false, null).getType());
        assertEquals(java.sql.Timestamp.class, helper.getCMPFieldDefinition(EmployeeBean.class, true, "hired", false, null).getType());
        assertEquals(Byte[].class, helper.getCMPFieldDefinition(ProjectBean.class, true, "budget", false, null).getType());
        // The second argument is false here, for a key class, and the test expects the String type
        // of OrderKey's public field region.
        assertEquals(String.class, helper.getCMPFieldDefinition(OrderKey.class, false, "region", false, null).getType());
    }

    @Test
    public void aMissingGetterFailsTheBuildNamingItAndTheBeanClass() {
        try {
            // The field list "id salary" adds salary, and the build must throw a
            // DefaultMappingException naming getSalary and the bean class; reaching fail() means
            // it did not.
            new DescriptorGenerator(DefaultMappingExample.bean("Employee", EmployeeBean.class, Integer.class, "id", "id salary", null), helper.namingGen).buildDescriptor();
            fail();
        } catch (DefaultMappingException e) {
            assertTrue(e.getMessage().contains("getSalary") && e.getMessage().contains(EmployeeBean.class.getName()));
        }
    }

    @Test
    public void aKeyClassGivesAKeyFieldPerPublicFieldAndNumberedForeignKeys() {
        EntityDescriptor order = new EntityDescriptor("Order", "Order", OrderBean.class, OrderKey.class, null, true, new ArrayList(), null);
        Collection pkFieldDefs = helper.getPrimaryKeyFieldDefinitions(order);
        assertEquals("[NUMBER, REGION]", names(pkFieldDefs).toString());
        // With two key columns the foreign keys are numbered after the entity name, ORDER_ID1 and
        // ORDER_ID2; once one key column is removed, the single foreign key is ORDER_ID with no
        // number.
        assertEquals("[ORDER_ID1, ORDER_ID2]", names(helper.getForeignKeyFieldDefinitions(pkFieldDefs, "order", "ORDER").values()).toString());
        pkFieldDefs.remove(pkFieldDefs.iterator().next());
        assertEquals("[ORDER_ID]", names(helper.getForeignKeyFieldDefinitions(pkFieldDefs, "order", "ORDER").values()).toString());
    }
}
