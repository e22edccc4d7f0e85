# Builds the region database that util.RegionDao reads (table ecs_region, names as UTF-8 blobs; provinces have
# parent_id 1) from ecs_region.csv. Run: python3 src/main/db/make_city_cn.py
import csv, os, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, "..", "res", "drawable", "city_cn.s3db")
if os.path.exists(out):
    os.remove(out)
db = sqlite3.connect(out)
db.execute("create table ecs_region (region_id integer primary key, parent_id integer, region_name blob, region_type integer)")
with open(os.path.join(here, "ecs_region.csv"), encoding="utf-8") as f:
    rows = [(int(r["region_id"]), int(r["parent_id"]), r["region_name"].encode("utf-8"), int(r["region_type"])) for r in csv.DictReader(f)]
db.executemany("insert into ecs_region values (?, ?, ?, ?)", rows)
db.commit()
db.execute("vacuum")
db.close()
