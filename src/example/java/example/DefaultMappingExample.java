/*
 * Describes four entity beans the way an EJB container would, then runs the default-mapping
 * generators on them and prints the results. describeBeans builds each bean with its cmp fields
 * and finders, and relate records each relationship on both of its beans. main first prints the
 * platform of the login built from a configuration that names DatabasePlatform. It then builds a
 * descriptor and table definition for each bean, with one NamingGenerator shared by every
 * generator, and print writes out mappings, queries, the locking field and columns.
 */
package example;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.FinderDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.internal.ejb.cmp.oc4j.Oc4jCmpDom;
import oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping.DescriptorGenerator;
import oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping.LoginGenerator;
import oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping.NamingGenerator;
import oracle.toplink.mappings.DatabaseMapping;
import oracle.toplink.mappings.DirectToFieldMapping;
import oracle.toplink.mappings.ForeignReferenceMapping;
import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * Does the EJB container's part and no more: describes four CMP entity beans, then builds
 * and prints the default login and each bean's default descriptor and table.
 */
public class DefaultMappingExample {

    /**
     * Each cmp field is read through a getter named as NamingGenerator.getGetterMethodName builds
     * it, for example "hired" to "getHired"; a listed field without one is the case
     * DefaultMappingException.getterNotFound describes.
     */
    public abstract static class EmployeeBean {
        public abstract int getId();
        public abstract String getName();
        /**
         * java.util.Date is not among NamingGenerator's supported types, but its extended types
         * map it to java.sql.Timestamp.
         */
        public abstract Date getHired();
    }

    public abstract static class DeptBean {
        public abstract String getCode();
        public abstract String getName();
    }

    public abstract static class ProjectBean {
        public abstract String getTitle();
        /**
         * Budget is neither a supported nor an extended type; it is Serializable, the kind of
         * field SerializedObjectMappingGenerator handles.
         */
        public abstract Budget getBudget();
    }

    public abstract static class AddressBean {
        public abstract String getStreet();
    }

    public static class Budget implements Serializable {
    }

    /** Describes the beans and their relationships as the container does. */
    public static EntityDescriptor[] describeBeans() {
        // Under QueryGenerator, findByName returns one bean and becomes a ReadObjectQuery, and
        // findHiredAfter returns a collection and becomes a ReadAllQuery; each parameter becomes
        // an argument named by its position, here "1".
        Collection finders = Arrays.asList(new FinderDescriptor[] {
            new FinderDescriptor("findByName", new Class[] {String.class}, false, "SELECT OBJECT(e) FROM Employee e WHERE e.name = ?1"),
            new FinderDescriptor("findHiredAfter", new Class[] {Date.class}, true, "SELECT OBJECT(e) FROM Employee e WHERE e.hired > ?1")});
        EntityDescriptor employee = bean("Employee", EmployeeBean.class, Integer.class, "id", "id name hired", finders);
        EntityDescriptor dept = bean("Dept", DeptBean.class, String.class, "code", "code name", null);
        // Key class Object with no key field: CmpEnvironment types the generated key as Long, and
        // NamingGenerator names its attribute tl_unknown_pk and its sequence entry PROJECT_SEQ.
        EntityDescriptor project = bean("Project", ProjectBean.class, Object.class, null, "title budget", null);
        EntityDescriptor address = bean("Address", AddressBean.class, String.class, "street", "street", null);
        // Dept to employees is one-to-many with a single "dept" back on Employee; Project has no
        // field back to Dept; Address is a single target with no field back; employees and
        // projects are many on both ends.
        relate(dept, "employees", false, employee, "dept", true);
        relate(dept, "projects", false, project, null, true);
        relate(employee, "address", false, address, null, false);
        relate(employee, "projects", true, project, "members", true);
        return new EntityDescriptor[] {employee, dept, project, address};
    }

    public static EntityDescriptor bean(String name, Class beanClass, Class pkClass, String pkFieldName, String cmpFields, Collection finders) {
        // cmpFields is split on single spaces, so "id name hired" gives [id, name, hired]; two
        // spaces in a row would give an empty name.
        return new EntityDescriptor(name, name, beanClass, pkClass, pkFieldName, true, Arrays.asList(cmpFields.split(" ")), finders);
    }

    /** Lists the relationship on each of its beans, seen from that bean. */
    static void relate(EntityDescriptor bean, String cmrFieldName, boolean isMany, EntityDescriptor otherBean, String otherCmrFieldName, boolean otherIsMany) {
        RelationshipRoleDescriptor role = new RelationshipRoleDescriptor(bean, cmrFieldName, isMany);
        RelationshipRoleDescriptor otherRole = new RelationshipRoleDescriptor(otherBean, otherCmrFieldName, otherIsMany);
        // Each bean gets the relationship with itself as source role, so the generators see every
        // relationship twice, once from each end; for Dept to projects, Project's copy has a null
        // source cmr field.
        bean.getRelationshipDescriptors().add(new RelationshipDescriptor(role, otherRole));
        otherBean.getRelationshipDescriptors().add(new RelationshipDescriptor(otherRole, role));
    }

    public static void main(String[] args) {
        // One NamingGenerator serves the login and every descriptor generator, so names derived
        // from two beans, such as a relation table, come out the same from either end.
        NamingGenerator namingGen = new NamingGenerator(new DatabasePlatform());
        Oc4jCmpDom cmpDom = new Oc4jCmpDom();
        cmpDom.setDatabasePlatformClass(DatabasePlatform.class.getName());
        // The configuration names the platform only by class name.
        System.out.println("Login platform: " + new LoginGenerator(cmpDom, namingGen).buildLogin().getPlatform().getClass().getName());
        EntityDescriptor[] beans = describeBeans();
        for (int i = 0; i < beans.length; i++) {
            // A new generator is built for each bean; none is reused between beans.
            DescriptorGenerator generator = new DescriptorGenerator(beans[i], namingGen);
            // Java evaluates the arguments left to right, so buildDescriptor runs before
            // getTableDefinition is read.
            print(generator.buildDescriptor(), generator.getTableDefinition());
        }
    }

    static void print(Descriptor desc, TableDefinition table) {
        // The sequence part appears only when the descriptor has a sequence name.
        System.out.println("\n" + desc.getJavaClass().getName() + ": table " + desc.getTableNames() + ", keys " + desc.getPrimaryKeyFieldNames() + ", alias " + desc.getAlias()
            + (desc.getSequenceNumberName() == null ? "" : ", sequence " + desc.getSequenceNumberName() + " on " + desc.getSequenceNumberFieldName()));
        for (Iterator iter = desc.getMappings().iterator(); iter.hasNext(); ) {
            DatabaseMapping mapping = (DatabaseMapping)iter.next();
            // Direct mappings print their field name; any other mapping goes through the
            // ForeignReferenceMapping cast and prints its reference class.
            String line = "  " + mapping.getClass().getSimpleName() + " " + mapping.getAttributeName() + " -> "
                + (mapping instanceof DirectToFieldMapping ? ((DirectToFieldMapping)mapping).getFieldName() : ((ForeignReferenceMapping)mapping).getReferenceClass().getSimpleName());
            if (mapping instanceof OneToOneMapping) {
                line += ", foreign keys " + ((OneToOneMapping)mapping).getSourceToTargetKeyFields();
            } else if (mapping instanceof OneToManyMapping) {
                line += ", target foreign keys " + ((OneToManyMapping)mapping).getTargetForeignKeysToSourceKeys();
            } else if (mapping instanceof ManyToManyMapping) {
                ManyToManyMapping mtm = (ManyToManyMapping)mapping;
                // For Employee and Project the relation table is EMPLOYEE_PROJECT, because
                // "EMPLOYEE" sorts before "PROJECT"; the key maps are keyed by relation table
                // field name.
                line += ", relation table " + mtm.getRelationTableName() + ", source keys " + mtm.getSourceRelationKeys() + ", target keys " + mtm.getTargetRelationKeys();
            }
            System.out.println(line);
        }
        for (Iterator iter = desc.getQueryManager().getQueries().values().iterator(); iter.hasNext(); ) {
            DatabaseQuery query = (DatabaseQuery)iter.next();
            // The EJB QL part is left out when it is null, as for findByPrimaryKey, to which
            // QueryGenerator gives only a "primaryKey" argument.
            System.out.println("  " + query.getClass().getSimpleName() + " " + query.getName() + " arguments " + query.getArguments() + " " + query.getArgumentTypes()
                + (query.getEJBQLString() == null ? "" : ": " + query.getEJBQLString()));
        }
        System.out.println("  version locking on " + desc.getOptimisticLockingPolicy().getWriteLockFieldName());
        for (Iterator iter = table.getFields().iterator(); iter.hasNext(); ) {
            FieldDefinition field = (FieldDefinition)iter.next();
            // NamingGenerator's defaults give String (255, 0), Integer (10, 0) and Double (19, 4),
            // and 0 for types it has no entry for.
            System.out.println("  column " + field.getName() + " " + field.getType().getSimpleName() + "(" + field.getSize() + ", " + field.getSubSize() + ")" + (field.isPrimaryKey() ? " key" : ""));
        }
    }
}
