/*
 * Maps Atendimento entities to the ATENDIMENTO SQLite table as a greenDAO data access object.
 * Properties fixes each field's ordinal, and createTable lays the columns out in that same order.
 * bindValues writes an entity into a statement at ordinal plus one, and readEntity reads a cursor
 * row back at offset plus ordinal. After an insert, updateKeyAfterInsert stores the new row id in
 * idInterno. Changing a column means changing all of these in step.
 */
package br.com.valrolio.lix.domain.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AtendimentoDao extends AbstractDao<Atendimento, Long> {

	public static final String TABLENAME = "ATENDIMENTO";

	/**
	 * Properties of entity Atendimento.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Ordinals 0 to 7 are both the column positions in createTable and the cursor offsets in
		 * readEntity. Only idInterno is flagged as the primary key, and it is mapped to _id.
		 */
		public final static Property IdInterno = new Property(0, Long.class, "idInterno", true, "_id");
		public final static Property IdMotorista = new Property(1, Long.class, "idMotorista", false, "ID_MOTORISTA");
		public final static Property IdCliente = new Property(2, Long.class, "idCliente", false, "ID_CLIENTE");
		public final static Property Operacao = new Property(3, String.class, "operacao", false, "OPERACAO");
		public final static Property Opcao = new Property(4, String.class, "opcao", false, "OPCAO");
		public final static Property Data = new Property(5, String.class, "data", false, "DATA");
		public final static Property Latitude = new Property(6, double.class, "latitude", false, "LATITUDE");
		public final static Property Longitude = new Property(7, double.class, "longitude", false, "LONGITUDE");
	}

	public AtendimentoDao(DaoConfig config) {
		super(config);
	}

	public AtendimentoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Creates the underlying database table.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		// When ifNotExists is true, the "IF NOT EXISTS " prefix makes the call harmless if the
		// table already exists; when it is false, creating an existing table fails.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid alias, so an insert with no
		// idInterno bound gets a generated key. LATITUDE and LONGITUDE are NOT NULL because the
		// entity holds them as primitive doubles.
		db.execSQL("CREATE TABLE " + constraint + "\"ATENDIMENTO\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: idInterno
				"\"ID_MOTORISTA\" INTEGER," + // 1: idMotorista
				"\"ID_CLIENTE\" INTEGER," + // 2: idCliente
				"\"OPERACAO\" TEXT," + // 3: operacao
				"\"OPCAO\" TEXT," + // 4: opcao
				"\"DATA\" TEXT," + // 5: data
				"\"LATITUDE\" REAL NOT NULL ," + // 6: latitude
				"\"LONGITUDE\" REAL NOT NULL );"); // 7: longitude
	}

	/**
	 * Drops the underlying database table.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATENDIMENTO\"";
		db.execSQL(sql);
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, Atendimento entity) {
		// Bindings are cleared first so that a skipped null field goes in as SQL NULL instead of
		// keeping a value bound earlier on this statement.
		stmt.clearBindings();

		Long idInterno = entity.getIdInterno();
		if (idInterno != null) {
			stmt.bindLong(1, idInterno);
		}

		Long idMotorista = entity.getIdMotorista();
		if (idMotorista != null) {
			stmt.bindLong(2, idMotorista);
		}

		Long idCliente = entity.getIdCliente();
		if (idCliente != null) {
			stmt.bindLong(3, idCliente);
		}

		String operacao = entity.getOperacao();
		if (operacao != null) {
			stmt.bindString(4, operacao);
		}

		String opcao = entity.getOpcao();
		if (opcao != null) {
			stmt.bindString(5, opcao);
		}

		String data = entity.getData();
		if (data != null) {
			stmt.bindString(6, data);
		}
		// Latitude and longitude are primitives, so they are always bound, at positions 7 and 8
		// (ordinals 6 and 7 plus one).
		stmt.bindDouble(7, entity.getLatitude());
		stmt.bindDouble(8, entity.getLongitude());
	}

	@Override
	protected final void bindValues(SQLiteStatement stmt, Atendimento entity) {
		stmt.clearBindings();

		Long idInterno = entity.getIdInterno();
		if (idInterno != null) {
			stmt.bindLong(1, idInterno);
		}

		Long idMotorista = entity.getIdMotorista();
		if (idMotorista != null) {
			stmt.bindLong(2, idMotorista);
		}

		Long idCliente = entity.getIdCliente();
		if (idCliente != null) {
			stmt.bindLong(3, idCliente);
		}

		String operacao = entity.getOperacao();
		if (operacao != null) {
			stmt.bindString(4, operacao);
		}

		String opcao = entity.getOpcao();
		if (opcao != null) {
			stmt.bindString(5, opcao);
		}

		String data = entity.getData();
		if (data != null) {
			stmt.bindString(6, data);
		}
		stmt.bindDouble(7, entity.getLatitude());
		stmt.bindDouble(8, entity.getLongitude());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is column 0 relative to offset, so with offset 3 it is read from cursor column
		// 3.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Atendimento readEntity(Cursor cursor, int offset) {
		// Each nullable column is checked with isNull so that NULL becomes a null wrapper rather
		// than a number. Latitude at offset + 6 and longitude at offset + 7 are read directly.
		Atendimento entity = new Atendimento(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // idInterno
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idMotorista
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // idCliente
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // operacao
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // opcao
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data
				cursor.getDouble(offset + 6), // latitude
				cursor.getDouble(offset + 7) // longitude
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Atendimento entity, int offset) {
		// Refills an existing instance through its setters, using the same offset layout as the
		// constructor form.
		entity.setIdInterno(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setIdMotorista(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setIdCliente(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
		entity.setOperacao(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setOpcao(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setLatitude(cursor.getDouble(offset + 6));
		entity.setLongitude(cursor.getDouble(offset + 7));
	}

	/** @inheritdoc */
	@Override
	protected final Long updateKeyAfterInsert(Atendimento entity, long rowId) {
		// Writes the generated row id back, so later updates and deletes of this object target its
		// row.
		entity.setIdInterno(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Atendimento entity) {
		if (entity != null) {
			return entity.getIdInterno();
		} else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	public boolean hasKey(Atendimento entity) {
		// Unlike getKey, this dereferences the entity, so a null entity throws
		// NullPointerException.
		return entity.getIdInterno() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
