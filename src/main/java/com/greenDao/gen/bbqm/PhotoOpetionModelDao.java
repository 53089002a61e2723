/*
 * Maps PhotoOpetionModel objects to and from rows of PHOTO_OPETION_MODEL. DaoMaster calls
 * createTable and dropTable. The greenDAO base class calls bindValues when it writes, readKey and
 * readEntity when it reads a cursor, and updateKeyAfterInsert after an insert. Four things must
 * stay in step: the Properties ordinals, the column order in the CREATE statement, the bind
 * indexes (ordinal plus one) and the cursor columns (offset plus ordinal).
 */
package com.greenDao.gen.bbqm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jess.baselibrary.bean.photoid.PhotoOpetionModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of table "PHOTO_OPETION_MODEL" (saved ID photos). greenDAO reads TABLENAME and
 * Properties by reflection; values always go into its statements as bound parameters.
 */
public class PhotoOpetionModelDao extends AbstractDao<PhotoOpetionModel, Long> {

    public static final String TABLENAME = "PHOTO_OPETION_MODEL";

    /**
     * Columns in table order; the ordinal is the column index.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public static final Property Print_address = new Property(2, String.class, "print_address", false, "PRINT_ADDRESS");
        public static final Property Title = new Property(3, String.class, "title", false, "TITLE");
        public static final Property Ppi = new Property(4, String.class, "ppi", false, "PPI");
        public static final Property Type = new Property(5, int.class, "type", false, "TYPE");
        public static final Property Time = new Property(6, String.class, "time", false, "TIME");
    }

    public PhotoOpetionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // _id is AUTOINCREMENT, so a row inserted with no id bound gets its key from SQLite. TYPE
        // is NOT NULL, which matches its primitive int property.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PHOTO_OPETION_MODEL\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"ADDRESS\" TEXT,"
                + "\"PRINT_ADDRESS\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"PPI\" TEXT,"
                + "\"TYPE\" INTEGER NOT NULL ,"
                + "\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_OPETION_MODEL\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PhotoOpetionModel entity) {
        // The statement is reused from one entity to the next. Without this clear, a null field
        // left unbound by bindText would write the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the key. For example, a new
        // entity might get rowid 5, which updateKeyAfterInsert then stores back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getAddress());
        bindText(stmt, 3, entity.getPrint_address());
        bindText(stmt, 4, entity.getTitle());
        bindText(stmt, 5, entity.getPpi());
        // Bound on every call because type is a primitive int; a type of 0 is stored as 0.
        stmt.bindLong(6, entity.getType());
        bindText(stmt, 7, entity.getTime());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoOpetionModel entity) {
        // Wraps the raw Android statement so that both bind paths share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * A null text leaves the parameter unbound, which stores NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column comes back as a null Long rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected PhotoOpetionModel readEntity(Cursor cursor, int offset) {
        PhotoOpetionModel entity = new PhotoOpetionModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, PhotoOpetionModel entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Each column is read at offset plus its Properties ordinal; for example, with offset 0,
        // TITLE is column 3.
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrint_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPpi(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Not checked for NULL: the column is NOT NULL and the setter takes a primitive int.
        entity.setType(cursor.getInt(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(PhotoOpetionModel entity, long rowId) {
        // Copies the new rowid into the entity so that a later update or delete targets the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(PhotoOpetionModel entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(PhotoOpetionModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
